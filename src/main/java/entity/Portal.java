/*
 * A pair of linked portals drawn at two fixed points with a shared four-frame animation; touching
 * either one moves the player beside the other.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class Portal extends Entity {

    private int xPortal1;
    private int yPortal1;
    private int xPortal2;
    private int yPortal2;
    private BufferedImage[] portalSprites = new BufferedImage[4];
    private GamePanel gp;

    public Portal(GamePanel gp, int xPortal1, int yPortal1, int xPortal2, int yPortal2) {
        this.gp = gp;
        this.xPortal1 = xPortal1;
        this.yPortal1 = yPortal1;
        this.xPortal2 = xPortal2;
        this.yPortal2 = yPortal2;

        try {
            portalSprites[0] = ImageIO.read(getClass().getResource("/items/portal1.png"));
            portalSprites[1] = ImageIO.read(getClass().getResource("/items/portal2.png"));
            portalSprites[2] = ImageIO.read(getClass().getResource("/items/portal3.png"));
            portalSprites[3] = ImageIO.read(getClass().getResource("/items/portal4.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    public void update() {
        // spriteNum cycles 1, 2, 3, 4 and back to 1, each frame lasting 11 updates once the
        // counter passes 10.
        spriteCounter++;
        if (spriteCounter > 10) {

            if (spriteNum == 1) {
                spriteNum = 2;
            } else if (spriteNum == 2) {
                spriteNum = 3;
            } else if (spriteNum == 3) {
                spriteNum = 4;
            } else if (spriteNum == 4) {
                spriteNum = 1;
            }
            spriteCounter = 0;
        }

    }

    // teleports the player next to the other portal
    public boolean isHit(Entity player) {

        // Portal 1 is tested first, so if the player is inside both squares they go to portal 2.
        if (player.x < xPortal1 + 28 && player.y < yPortal1 + 28 && player.x > xPortal1 - 28 && player.y > yPortal1 - 28) {

            // The player lands 50 pixels right of the exit, outside its 28-pixel reach, so the
            // next call does not send them straight back: with portal 2 at x 300 the player is
            // placed at 350, and 350 is not below 328.
            player.x = xPortal2 + 50;
            player.y = yPortal2;

            return true;
        }
        // Mirror case: entering portal 2 places the player 50 pixels right of portal 1.
        if (player.x < xPortal2 + 28 && player.y < yPortal2 + 28 && player.x > xPortal2 - 28 && player.y > yPortal2 - 28) {

            player.x = xPortal1 + 50;
            player.y = yPortal1;

            return true;
        }else {
            return false;
        } 
    }

    public void draw(Graphics2D g2, GamePanel gp) {

        BufferedImage image = null;

        if (spriteNum == 1) {
            image = portalSprites[0];
        }
        if (spriteNum == 2) {
            image = portalSprites[1];
        }
        if (spriteNum == 3) {
            image = portalSprites[2];
        }
        if (spriteNum == 4) {
            image = portalSprites[3];
        }

        // Both ends use the same frame, so they animate in step.
        g2.drawImage(image, xPortal1, yPortal1, gp.tileSize, gp.tileSize, null);
        g2.drawImage(image, xPortal2, yPortal2, gp.tileSize, gp.tileSize, null);
    }
}

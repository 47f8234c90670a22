/*
 * A stationary trap at a fixed point that alternates between two sprites and reports when the
 * player is within 28 pixels of it on both axes.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class Trap extends Entity {

    private int x;
    private int y;
    private BufferedImage[] trapSprites = new BufferedImage[2];
    private GamePanel gp;

    public Trap(GamePanel gp, int x, int y) {
        this.x = x;
        this.y = y;
        this.gp = gp;


        try {
            trapSprites[0] = ImageIO.read(getClass().getResource("/Enemies/trap1.png"));
            trapSprites[1] = ImageIO.read(getClass().getResource("/Enemies/trap2.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void update() {
        // The inherited counter climbs once per update; when it passes 10, trapNum switches
        // between 1 and 2 and the counter restarts, so each sprite shows for 11 updates.
        trapCounter++;
        if (trapCounter > 10) {

            if (trapNum == 1) {
                trapNum = 2;
            } else if (trapNum == 2) {
                trapNum = 1;
            }
            trapCounter = 0;
        }
    }

    public boolean isHit(Entity player) {
        if (player.x < x + 28 && player.y < y + 28 && player.x > x - 28 && player.y > y - 28) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same two images as the moving trap, chosen by trapNum.
     */
    public void draw(Graphics2D g2, GamePanel gp) {
        BufferedImage image = null;

        if (trapNum == 1) {
            image = trapSprites[0];
        }
        if (trapNum == 2) {
            image = trapSprites[1];
        }
        g2.drawImage(image, x, y, gp.tileSize, gp.tileSize, null);
    }
}

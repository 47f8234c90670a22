/*
 * A key pickup whose sprite depends on keyNum; when the player touches it, it jumps to a separate
 * display position, where it goes on being drawn.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class Key extends Entity {

    public int x;
    public int y;
    private int displayX;
    private int displayY;

    private BufferedImage image;
    private GamePanel gp;

    public Key(GamePanel gp, int x, int y, int displayX, int displayY, int keyNum) {
        this.x = x;
        this.y = y;
        this.displayX = displayX;
        this.displayY = displayY;

        this.gp = gp;

        // get the right image relative to the key num
        try {
            // Only keyNum 1, 2 or 3 loads an image; any other value leaves image null.
            if (keyNum == 1) {
                image = ImageIO.read(getClass().getResource("/items/key1.png"));
            }

            if (keyNum == 2) {
                image = ImageIO.read(getClass().getResource("/items/key2.png"));
            }

            if (keyNum == 3) {
                image = ImageIO.read(getClass().getResource("/items/key3.png"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void update() {}


    // will move the location of the key where it will be displayed on the screen
    public boolean isHit(Entity player) {
        // Uses a 20-pixel reach, tighter than the 28 the enemies use. After the move, later calls
        // test against the display position, so a player standing there gets true again.
        if (player.x < x + 20 && player.y < y + 20 && player.x > x - 20 && player.y > y - 20) {
            x = displayX;
            y = displayY;
            return true;
        } else {
            return false;
        }
    }

    public void draw(Graphics2D g2, GamePanel gp) {
        g2.drawImage(image, x, y, gp.tileSize, gp.tileSize, null);
    }
}

/*
 * An enemy that drops straight down by speed each update and, after passing the bottom, restarts
 * at the top at a new random x.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class FallingFire extends Entity {

    private int x = 480;
    private int y = 576;

    private BufferedImage image;
    private long lastFall = 0;
    private int speed = 5;

    private GamePanel gp;

    public FallingFire(GamePanel gp, int speed) {
        this.gp = gp;
        this.speed = speed;

        try {
            image = ImageIO.read(getClass().getResource("/Enemies/fire.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores and also returns an x in 50..790, the same spread the other enemies use.
     */
    public int randomX() {
        int max = 790;
        int min = 50;

        int range = max - min + 1;
        x = (int) (Math.random() * range) + min;

        return x;
    }

    public void update() {
        y += speed;
        lastFall = System.currentTimeMillis();

        // The starting y of 576 is already past the limit, so with speed 5 the first update
        // reaches 581 and moves the fire straight to y 1 at a random x.
        if (y > 570) {
            y = 1;
            randomX();
        }
    }

    public boolean isHit(Entity player) {
        if (player.x < x + 28 && player.y < y + 28 && player.x > x - 28 && player.y > y - 28) {
            return true;
        } else {
            return false;
        }
    }

    public void draw(Graphics2D g2, GamePanel gp) {
        g2.drawImage(image, x, y, gp.tileSize, gp.tileSize, null);
    }
}

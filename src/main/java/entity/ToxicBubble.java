/*
 * An enemy that rises by speed each update while drifting randomly left or right, and wraps back
 * to the bottom at a new random x after leaving the top.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class ToxicBubble {

    private int x;
    private int y;
    private int rand;

    private BufferedImage image;
    private long lastRise = 0;
    private int speed = 5;

    private GamePanel gp;

    public ToxicBubble(GamePanel gp, int speed) {
        this.gp = gp;
        this.speed = speed;

        try {
            image = ImageIO.read(getClass().getResource("/Enemies/toxicBubble.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int randomX() {
        int max = 790;
        int min = 50;

        int range = max - min + 1;
        x = (int) (Math.random() * range) + min;

        return x;
    }

    /**
     * Returns 1 or 2 with equal chance and stores it in rand, which update reads to pick the drift
     * direction.
     */
    public int randomDirection() {
        int randMax = 2;
        int randMin = 1;

        int randRange = randMax - randMin + 1;

        rand = (int) ((Math.random() * randRange) + randMin);

        return rand;
    }

    public void update() {

        // A fresh direction is drawn every call, so the sideways motion is a random walk.
        randomDirection();

        y -= speed;
        if (rand == 1) {
            x -= speed;
        }
        
        if (rand == 2) {
            x += speed;
        }

        lastRise = System.currentTimeMillis();

        // x and y start at 0, so with speed 5 the bubble rises through -5, -10 and -15 and wraps
        // at -20 on its fourth update, reappearing at y 570.
        if (y < -15) {
            y = 570;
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

/*
 * A bouncing enemy that starts at a random spot and moves diagonally by speed on both axes each
 * update, reversing each axis at the play-area edges; isHit tests overlap with the player and draw
 * paints it at tile size.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class Ball {

    private int x = 480;
    private int y = 288;
    private int speed = 5;

    private long lastRoll = 0;

    private boolean movingY = true;
    private boolean movingX = false;

    private BufferedImage image;

    private GamePanel gp;

    public Ball(GamePanel gp, int speed) {
        this.gp = gp;
        this.speed = speed;

        randomX();
        randomY();

        try {
            image = ImageIO.read(getClass().getResource("/Enemies/ball.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Math.random() is below 1, so the cast gives 0..740 and x lands in 50..790 inclusive.
     */
    public void randomX() {
        int maxX = 790;
        int minX = 50;

        int rangeX = maxX - minX + 1;
        x = (int) (Math.random() * rangeX) + minX;

    }

    public void randomY() {
        int maxY = 470;
        int minY = 50;


        int rangeY = maxY - minY + 1;
        y = (int) (Math.random() * rangeY) + minY;

    }

    /**
     * Reversal is checked after moving, so the ball can pass a bound by up to speed first: with
     * speed 5, y 478 becomes 483, then heads back up from the next call.
     */
    public void update() {
        if (movingX) {
            x += speed;
        } else {
            x -= speed;
        }

        if (movingY) {
            y += speed;
        } else {
            y -= speed;
        }

        if (y > 480) {
            movingY = false;
        }
        if (y < 48) {
            movingY = true;
        }

        if (x > 864) {
            movingX = false;
        }
        if (x < 48) {
            movingX = true;
        }
        
        lastRoll = System.currentTimeMillis();
    }

    /**
     * True when the player is strictly within 28 pixels on both axes; with x at 100, player.x 127
     * hits but 128 does not.
     */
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

/*
 * A trap that patrols back and forth between target1 and target2, along x when type is "X" or
 * along y when type is "Y", while alternating between two sprites; any other type leaves it still
 * but animated.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class MovingTrap extends Entity {

    private int x = 200;
    private int y = 200;
    /**
     * target1 is the low end and target2 the high end of the patrol on the chosen axis.
     */
    private int target1; 
    private int target2;
    private String modeX = "right";
    private String modeY = "down";
    private String type;
    private BufferedImage[] movingTrapSprites = new BufferedImage[2];
    private long lastMove = 0;

    int speed = 5;

    GamePanel gp;

    public MovingTrap(GamePanel gp, int speed, int x, int y, int target1, int target2, String type) {
        this.gp = gp;
        this.speed = speed;
        this.x = x;
        this.y = y;
        this.target1 = target1;
        this.target2 = target2;
        this.type = type;

        try {
            movingTrapSprites[0] = ImageIO.read(getClass().getResource("/Enemies/trap1.png"));
            movingTrapSprites[1] = ImageIO.read(getClass().getResource("/Enemies/trap2.png"));
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void update() {
        lastMove = System.currentTimeMillis();

        // trapNum flips between 1 and 2 once the counter passes 10, so from a reset counter each
        // sprite lasts 11 updates.
        trapCounter++;
        if (trapCounter > 10) {

            if (trapNum == 1) {
                trapNum = 2;
            } else if (trapNum == 2) {
                trapNum = 1;
            }
            trapCounter = 0;
        }

        // Both direction blocks run in the same call, so the call that reaches an end also steps
        // back: with target2 200, speed 30 and x 180, x goes to 210, turns left, and returns to
        // 180 in that one call.
        if (type.equals("X")) {
            if (modeX.equals("right") && x < target2) {
                x += speed;

                if (x >= target2) {
                    modeX = "left";
                }
            }
            if (modeX.equals("left") && x > target1) {
                x -= speed;

                if (x <= target1) {
                    modeX = "right";
                }
            }
        }
        
        if (type.equals("Y")) {
            if (modeY.equals("down") && y < target2) {
                y += speed;

                if (y >= target2) {
                    modeY = "up";
                }
            }
            if (modeY.equals("up") && y > target1) {
                y -= speed;

                if (y <= target1) {
                    modeY = "down";
                }
            }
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
        BufferedImage image = null;

        if (trapNum == 1) {
            image = movingTrapSprites[0];
        }
        if (trapNum == 2) {
            image = movingTrapSprites[1];
        }
        g2.drawImage(image, x, y, gp.tileSize, gp.tileSize, null);
    }
}

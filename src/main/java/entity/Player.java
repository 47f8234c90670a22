/*
 * The keyboard-controlled player: each update, while the menu is hidden, reads the KeyHandler
 * flags to choose one of eight directions, spends or regains energy for sprinting, asks the
 * panel's collision checker whether the tile ahead blocks, moves if not, and advances the walking
 * animation. Energy and a single timestamp, lastSprint, are shared by the drain and regain paths.
 * draw renders the energy bar and the sprite chosen from direction and spriteNum.
 */
package entity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;
import main.KeyHandler;

public class Player extends Entity {

    GamePanel gp;
    KeyHandler keyH;

    BufferedImage[] playerSprites = new BufferedImage[8];

    /**
     * Time of the last energy change in either direction; both the 200 ms drain and 700 ms regain
     * intervals are measured from it.
     */
    private long lastSprint = 0;
    private long sprintGainInterval = 700;
    private long sprintLoseInterval = 200;



    public Player(GamePanel gp, KeyHandler keyH) {
        this.gp = gp;
        this.keyH = keyH;

        setDefaultValues();
        getPlayerImage();

        // Collision box of 32 by 32 pixels, offset 8 right and 16 down from the drawn position;
        // the default offsets are saved so the box can be put back after being shifted.
        solidArea = new Rectangle();
        solidArea.x = 8;
        solidArea.y = 16;
        solidAreaDefaultX = solidArea.x;
        solidAreaDefaultY = solidArea.y;
        solidArea.width = 32;
        solidArea.height = 32;

    }

    /**
     * Spawn state: position 480,288, walking speed 3, full energy of 100, facing down; it also
     * reloads the sprites.
     */
    public void setDefaultValues() {
        getPlayerImage();
        x = 480;
        y = 288;
        speed = 3;
        energy = 100;
        direction = "down";
    }

    // loads the two walking sprites for each of the four directions
    public void getPlayerImage() {
        try {
            playerSprites[0] = ImageIO.read(getClass().getResource("/player/boy_up_1.png"));
            playerSprites[1] = ImageIO.read(getClass().getResource("/player/boy_up_2.png"));
            playerSprites[2] = ImageIO.read(getClass().getResource("/player/boy_down_1.png"));
            playerSprites[3] = ImageIO.read(getClass().getResource("/player/boy_down_2.png"));
            playerSprites[4] = ImageIO.read(getClass().getResource("/player/boy_left_1.png"));
            playerSprites[5] = ImageIO.read(getClass().getResource("/player/boy_left_2.png"));
            playerSprites[6] = ImageIO.read(getClass().getResource("/player/boy_right_1.png"));
            playerSprites[7] = ImageIO.read(getClass().getResource("/player/boy_right_2.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void update() {
        if (gp.menuHid) {

            // Movement, sprint drain and animation happen only while a direction key is held;
            // standing still skips them all.
            if (keyH.upPressed || keyH.downPressed || keyH.leftPressed || keyH.rightPressed) {
                // moving in one direction
                if (keyH.upPressed) {
                    direction = "up";
                } else if (keyH.downPressed) {
                    direction = "down";
                } else if (keyH.leftPressed) {
                    direction = "left";
                } else if (keyH.rightPressed) {
                    direction = "right";
                }

                // moving diagonally
                if (keyH.upPressed && keyH.rightPressed) {
                    direction = "upRight";
                }
                if (keyH.downPressed && keyH.rightPressed) {
                    direction = "downRight";
                }
                if (keyH.downPressed && keyH.leftPressed) {
                    direction = "downLeft";
                }
                if (keyH.upPressed && keyH.leftPressed) {
                    direction = "upLeft";
                }

                if (keyH.sprintPressed) {
                        
                    // Clearing the flag stops the drain and lets the regain block below run in
                    // this same call.
                    if (energy <= 0) {
                        speed = 3;
                        keyH.sprintPressed = false;
                    } else if (energy > 0 && energy <= 100) {
                        // Sprinting moves 5 pixels per axis per update and drains 5 energy at most
                        // once per 200 ms; from 100 that is 20 drains, roughly four seconds of
                        // sprint.
                        speed = 5;
                        if (System.currentTimeMillis() - lastSprint > sprintLoseInterval) {
                            loseEnergy();
                        }
                    }
                }

                // Cleared first so only this call's tile check decides whether the move is
                // blocked.
                collisionOn = false;
                gp.cChecker.checkTile(this);

                // if collision is false, player can move
                if (collisionOn == false) {
                switch(direction) {
                    case "up": y -= speed; break;
                    case "down": y += speed; break;
                    case "left": x -= speed; break;
                    case "right": x += speed; break;
                    // Diagonals add speed to both axes, so at speed 3 the player covers 3 pixels
                    // on x and 3 on y in one update.
                    case "upRight": y -= speed; x += speed; break;
                    case "downRight": y += speed; x += speed; break;
                    case "downLeft": y += speed; x -= speed; break;
                    case "upLeft": y -= speed; x -= speed; break;
                }
                }

                // spriteNum toggles once the counter passes 10, that is every 11 moving updates
                // from a reset counter.
                spriteCounter++;
                if (spriteCounter > 10) {

                    if (spriteNum == 1) {
                        spriteNum = 2;
                    } else if (spriteNum == 2) {
                        spriteNum = 1;
                    }
                    spriteCounter = 0;
                }
            }

            // Runs whether or not the player is moving, so energy refills while standing still,
            // and it puts speed back to 3 once sprint is off. Gaining 5 every 700 ms, a refill
            // from 0 to 100 takes about 14 seconds.
            if (energy < 100 && energy >= 0 && keyH.sprintPressed == false) {
                speed = 3;
                if (System.currentTimeMillis() - lastSprint > sprintGainInterval) { 
                    addEnergy(); 
                }
            }
        }
    }


    // Method for adding energy to the players energy bar
    public void addEnergy() {
        // No cap here; update only calls it while energy is below 100.
        energy += 5;
        lastSprint = System.currentTimeMillis();
    }

    // Method to take away energy from the players energy bar
    public void loseEnergy() {
        energy -= 5;
        lastSprint = System.currentTimeMillis();
    }

    // returns the current energy
    public int getEnergy() {
        return energy;
    }

    public void draw(Graphics2D g2) {
        BufferedImage image = null;

        // diagonal directions reuse the left and right sprites
        switch(direction) {
            case "up":
                if  (spriteNum == 1) {
                    image = playerSprites[0];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[1];
                }
                break;
            case "down":
                if  (spriteNum == 1) {
                    image = playerSprites[2];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[3];
                }
                break;
            case "left":
                if  (spriteNum == 1) {
                    image = playerSprites[4];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[5];
                }
                break;
            case "right":
                if  (spriteNum == 1) {
                    image = playerSprites[6];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[7];
                }
                break;
            case "upRight":
                if  (spriteNum == 1) {
                    image = playerSprites[6];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[7];
                }
                break;
            case "downRight":
                if  (spriteNum == 1) {
                    image = playerSprites[6];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[7];
                }
                break;
            case "downLeft":
                if  (spriteNum == 1) {
                    image = playerSprites[4];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[5];
                }
                break;
            case "upLeft":
                if  (spriteNum == 1) {
                    image = playerSprites[4];
                }
                if  (spriteNum == 2) {
                    image = playerSprites[5];
                }
                break;
        }

        // draws the energy bar, its filled width being the current energy
        g2.setColor(Color.gray);
        // The gray 100-pixel background matches full energy, so the yellow fill shows what
        // remains: energy 45 covers 45 of the 100 pixels.
        g2.fillRect(10, 10, 100, 50);
        g2.setColor(Color.yellow);
        g2.fillRect(10, 10, energy, 50);
        g2.setColor(Color.black);
        g2.setFont(g2.getFont().deriveFont(30f));
        g2.drawString("Energy", 10, 50);

        g2.drawImage(image, x, y, gp.tileSize, gp.tileSize, null);
    }
}

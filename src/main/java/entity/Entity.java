package entity;

import java.awt.Rectangle;

/**
 * What the player and the room objects share: position, speed, energy, facing, collision box and
 * animation counters.
 */
public class Entity {

    public int x;
    public int y;
    public int speed;
    public int energy;
    public String direction;

    public Rectangle solidArea;
    public int solidAreaDefaultX;
    public int solidAreaDefaultY;
    public boolean collisionOn = false;

    // Frames are numbered from 1, so drawing starts on the first sprite.
    public int spriteCounter = 0;
    public int spriteNum = 1;
    public int trapCounter = 0;
    public int trapNum = 1;
}

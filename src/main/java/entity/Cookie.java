/*
 * A collectable placed at a fixed position; the first overlap with the player marks it collected
 * and hides it from drawing.
 */
package entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.GamePanel;

public class Cookie extends Entity {

    public int x = 200;
    public int y = 200;
    public boolean isCollected = false;
    private BufferedImage[] movingTrapSprites = new BufferedImage[2];
    private BufferedImage image;
    private GamePanel gp;

    public Cookie(GamePanel gp, int x, int y) {
        this.gp = gp;
        this.x = x;
        this.y = y;

        try {
            image = ImageIO.read(getClass().getResource("/items/Energy.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * It never moves, so there is nothing to advance per frame.
     */
    public void update() {}

    /**
     * Uses the same 28-pixel square as the enemies; on a hit it parks the cookie at 0,0 and sets
     * isCollected, which is what draw checks.
     */
    public boolean isHit(Entity player) {
        if (player.x < x + 28 && player.y < y + 28 && player.x > x - 28 && player.y > y - 28) {
            x = 0;
            y = 0;
            isCollected = true;
            return true;
        } else {
            return false;
        } 
    }

    public void draw(Graphics2D g2, GamePanel gp) {
        if (!isCollected) {
            g2.drawImage(image, x, y, gp.tileSize, gp.tileSize, null);
        }
    }
}

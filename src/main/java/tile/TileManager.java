/*
 * Keeps the loaded room as a grid of tile numbers and paints it. The constructor sizes the grid to
 * the screen's rows and columns and loads one image per tile number. loadMap then overwrites every
 * cell from a text resource, and draw uses each cell's number as an index into the images.
 * CollisionChecker reads the same public grid and treats 1 as solid; until loadMap runs, every
 * cell holds Java's default 0 and draws as floor.
 */
package tile;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import main.GamePanel;

/**
 * Holds the loaded room's map, one tile number per row and column: 0 floor, 1 wall.
 */
public class TileManager {

    GamePanel gp;
    /**
     * Indexed by tile number, so a map may hold only 0 or 1, or draw goes out of the array's
     * bounds.
     */
    BufferedImage[] tile = new BufferedImage[2];
    public int[][] mapTileNum;

    public TileManager(GamePanel gp) {
        this.gp = gp;
        mapTileNum = new int[gp.maxScreenRow][gp.maxScreenCol];

        try {
            tile[0] = ImageIO.read(getClass().getResource("/tiles/floor.png"));
            tile[1] = ImageIO.read(getClass().getResource("/tiles/wall.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // reads maxScreenRow lines of maxScreenCol tile numbers separated by spaces
    public void loadMap(String path) {
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(getClass().getResourceAsStream(path)))) {
            for (int row = 0; row < gp.maxScreenRow; row++) {
                // Trimming first and splitting on runs of spaces lets columns be padded with extra
                // spaces.
                String[] numbers = br.readLine().trim().split(" +");
                for (int col = 0; col < gp.maxScreenCol; col++) {
                    mapTileNum[row][col] = Integer.parseInt(numbers[col]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void draw(Graphics2D g2) {
        for (int row = 0; row < gp.maxScreenRow; row++) {
            for (int col = 0; col < gp.maxScreenCol; col++) {
                g2.drawImage(tile[mapTileNum[row][col]], col * gp.tileSize, row * gp.tileSize,
                        gp.tileSize, gp.tileSize, null);
            }
        }
    }
}

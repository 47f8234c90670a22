package main;

import entity.Entity;

/**
 * Stops an entity's next step when it would put its collision box into a wall tile of the loaded
 * map.
 */
public class CollisionChecker {

    GamePanel gp;

    public CollisionChecker(GamePanel gp) {
        this.gp = gp;
    }

    public void checkTile(Entity entity) {
        int left = entity.x + entity.solidArea.x;
        int top = entity.y + entity.solidArea.y;
        int right = left + entity.solidArea.width - 1;
        int bottom = top + entity.solidArea.height - 1;

        // Move the box by the step about to be taken; diagonals step on both axes.
        String direction = entity.direction.toLowerCase();
        int stepX = 0;
        int stepY = 0;
        if (direction.contains("up")) stepY = -entity.speed;
        if (direction.contains("down")) stepY = entity.speed;
        if (direction.contains("left")) stepX = -entity.speed;
        if (direction.contains("right")) stepX = entity.speed;

        int leftCol = Math.floorDiv(left + stepX, gp.tileSize);
        int rightCol = Math.floorDiv(right + stepX, gp.tileSize);
        int topRow = Math.floorDiv(top + stepY, gp.tileSize);
        int bottomRow = Math.floorDiv(bottom + stepY, gp.tileSize);

        // Tiles outside the map are never read: room exits and the way out of the start room lie
        // past its edge.
        for (int row = Math.max(topRow, 0); row <= Math.min(bottomRow, gp.maxScreenRow - 1); row++) {
            for (int col = Math.max(leftCol, 0); col <= Math.min(rightCol, gp.maxScreenCol - 1); col++) {
                if (gp.tileM.mapTileNum[row][col] == 1) {
                    entity.collisionOn = true;
                }
            }
        }
    }
}

/*
 * Runs a small room-based game in a Swing window: main builds the frame and starts a thread that
 * loads the starting map, fills the entity arrays and then calls update and repaint about 60 times
 * a second. update moves the player between seven rooms (start, left1, left2, down1, down2,
 * right1, right2) by loading a new tile map when a coordinate crosses a room edge. It then updates
 * and hit-tests only the hazards, collectibles and portals of the current room, setting isDead on
 * any hazard hit. paintComponent draws the same per-room selection and overlays the menu, death or
 * win image. On those screens it performs the restart on the y key by writing every field back to
 * its starting value. The level string, the flags and the entity objects are the state both
 * methods share.
 */
package main;

import entity.Ball;
import entity.Cookie;
import entity.FallingFire;
import entity.Key;
import entity.MovingTrap;
import entity.Player;
import entity.Portal;
import entity.ToxicBubble;
import entity.Trap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import tile.TileManager;

/**
 * Owns every room's entities and runs a fixed-rate loop on its own thread; update() runs there
 * while paintComponent runs on Swing's painting thread. Both use the same fields, so the two are
 * synchronized and never run at once.
 */
public class GamePanel extends JPanel implements Runnable {
    // SCREEN SETTINGS

    final int originalTileSize = 16; // 16x16 tile
    final int scale = 3; // 3 times bigger than original tile size

    /**
     * Each tile is drawn at 16 * 3 = 48 pixels, so the 20 by 12 grid below gives a 960 by 576
     * panel.
     */
    public final int tileSize = originalTileSize * scale; // 48x48 tile
    public final int maxScreenCol = 20;
    public final int maxScreenRow = 12;
    final int screenWidth = tileSize * maxScreenCol;
    final int screenHeight = tileSize * maxScreenRow;

    /**
     * Names the current room; update and paintComponent compare it with string literals to pick
     * which entities run and draw, so a new room must be added to both methods and to the edge
     * checks in update.
     */
    public String level = "start";
    /**
     * Set by any hazard hit in update and cleared only by the y-key restart in paintComponent.
     */
    public boolean isDead = false;
    BufferedImage deathScreen;
    public boolean won = false;
    BufferedImage winScreen;
    public boolean menuHid = false;
    BufferedImage menu;

    /**
     * Latched true in update once all three key flags are set; it selects the unlocked start map
     * on every return to the start room and is required for winning.
     */
    boolean hasAllKeys = false;

    // FPS
    int FPS = 60;

    TileManager tileM = new TileManager(this);
    /**
     * Registered as the panel's key listener in the constructor and also handed to Player;
     * paintComponent reads its m, y and n flags directly.
     */
    KeyHandler keyH = new KeyHandler();
    Thread gameThread;

    // PLAYER
    Player player = new Player(this, keyH);
    // PORTALS
    public Portal[] portals = new Portal[2];
    /**
     * Each portal belongs to one room: portal1 is stored at index 0 and used only in right1,
     * portal2 at index 1 and used only in down2.
     */
    Portal portal1 = new Portal(this, 60, 450, 820, 450);
    Portal portal2 = new Portal(this, 800, 255, 100, 255);

    // BALLS
    public Ball[] balls = new Ball[2];
    Ball ball1 = new Ball(this, 5);
    Ball ball2 = new Ball(this, 5);

    // TOXIC BUBBLES
    public ToxicBubble[] bubbles = new ToxicBubble[4];
    ToxicBubble bubble1 = new ToxicBubble(this, 1);
    ToxicBubble bubble2 = new ToxicBubble(this, 2);
    ToxicBubble bubble3 = new ToxicBubble(this, 2);
    ToxicBubble bubble4 = new ToxicBubble(this, 3);

    // FALLING FIRE
    public FallingFire[] fires = new FallingFire[3];
    FallingFire fallingFire1 = new FallingFire(this, 3);
    FallingFire fallingFire2 = new FallingFire(this, 4);
    FallingFire fallingFire3 = new FallingFire(this, 5);

    // STATIC TRAPS
    public Trap[] traps = new Trap[9];
    Trap trap1 = new Trap(this, 375, 100);
    Trap trap2 = new Trap(this, 475, 200);
    Trap trap3 = new Trap(this, 475, 330);
    Trap trap4 = new Trap(this, 525, 330);
    /**
     * trap5 to trap9 share y 285 and are spaced 70 pixels apart in x; they become indices 4 to 8,
     * the slots the left2 room runs and draws.
     */
    Trap trap5 = new Trap(this, 290, 285);
    Trap trap6 = new Trap(this, 360, 285);
    Trap trap7 = new Trap(this, 430, 285);
    Trap trap8 = new Trap(this, 500, 285);
    Trap trap9 = new Trap(this, 570, 285);

    // MOVING TRAPS
    public MovingTrap[] movingTraps = new MovingTrap[11];
    /**
     * The moving traps are split between rooms by array index: 0, 1, 6 and 7 run in down1, 2 to 5
     * in left2, and 8 to 10 in right1; the last argument is "Y" for the first eight and "X" for
     * the last three.
     */
    MovingTrap moveTrap1 = new MovingTrap(this, 5, 50, 460, 50, 470, "Y");
    MovingTrap moveTrap2 = new MovingTrap(this, 5, 100, 50, 50, 470, "Y");
    MovingTrap moveTrap3 = new MovingTrap(this, 4, 300, 110, 50, 190, "Y");
    MovingTrap moveTrap4 = new MovingTrap(this, 4, 400, 150, 50, 190, "Y");
    MovingTrap moveTrap5 = new MovingTrap(this, 4, 500, 90, 50, 190, "Y");
    MovingTrap moveTrap6 = new MovingTrap(this, 4, 600, 50, 50, 190, "Y");

    MovingTrap moveTrap7 = new MovingTrap(this, 2, 770, 450, 50, 460, "Y");
    MovingTrap moveTrap8 = new MovingTrap(this, 2, 865, 50, 50, 460, "Y");

    MovingTrap moveTrap9 = new MovingTrap(this, 6, 855, 140, 130, 870, "X");
    MovingTrap moveTrap10 = new MovingTrap(this, 6, 131, 240, 130, 720, "X");
    MovingTrap moveTrap11 = new MovingTrap(this, 6, 719, 335, 130, 720, "X");

    // COLLECTIBLES

    public Cookie[] cookies = new Cookie[2];
    Cookie cookie1 = new Cookie(this, 460, 170);
    Cookie cookie2 = new Cookie(this, 460, 190);

    Key key1 = new Key(this, 65, 460, 800, 0, 1);
    /**
     * Each hasKey flag is set the first tick the player touches that key in its room and stays set
     * until restart; from then on the key is drawn in every room.
     */
    boolean hasKey1 = false;

    Key key2 = new Key(this, 460, 225, 848, 0, 2);
    boolean hasKey2 = false;

    Key key3 = new Key(this, 845, 260, 896, 0, 3);
    boolean hasKey3 = false;
    // COLLISION CHECKER
    public CollisionChecker cChecker = new CollisionChecker(this);

    // SET PLAYERS' X AND Y
    int playerX = 480;
    /**
     * Together with playerX, the spawn point written back to the player by both restart blocks in
     * paintComponent.
     */
    int playerY = 288;
    int playerSpeed = 3;

    /**
     * main's pack() turns the preferred size into a 960 by 576 content area; the panel must be
     * focusable to receive the key events KeyHandler listens to.
     */
    public GamePanel() {

        this.setPreferredSize(new Dimension(screenWidth, screenHeight));
        this.setBackground(Color.black);
        this.setDoubleBuffered(true);
        this.addKeyListener(keyH);
        this.setFocusable(true);
    }

    public void startGameThread() {
        // gameThread must be assigned before start, because run keeps looping only while this
        // field is non-null.
        gameThread = new Thread(this);
        gameThread.start();
    }

    public static void main(String[] args) {
        JFrame window = new JFrame();
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setResizable(false);
        window.setTitle("Three Keys");

        GamePanel gamePanel = new GamePanel();
        window.add(gamePanel);

        // pack sizes the frame from the panel's preferred size, so it has to follow add.
        window.pack();

        window.setLocationRelativeTo(null);
        window.setVisible(true);

        gamePanel.startGameThread();
    }

    /**
     * Copies the individually declared entities into the public arrays that update and
     * paintComponent index; until this runs the arrays hold only nulls, which neither method
     * touches while the room is start.
     */
    public void initEntities() {
        balls[0] = ball1;
        balls[1] = ball2;

        bubbles[0] = bubble1;
        bubbles[1] = bubble2;
        bubbles[2] = bubble3;
        bubbles[3] = bubble4;

        traps[0] = trap1;
        traps[1] = trap2;
        traps[2] = trap3;
        traps[3] = trap4;
        traps[4] = trap5;
        traps[5] = trap6;
        traps[6] = trap7;
        traps[7] = trap8;
        traps[8] = trap9;

        fires[0] = fallingFire1;
        fires[1] = fallingFire2;
        fires[2] = fallingFire3;

        movingTraps[0] = moveTrap1;
        movingTraps[1] = moveTrap2;
        movingTraps[2] = moveTrap3;
        movingTraps[3] = moveTrap4;
        movingTraps[4] = moveTrap5;
        movingTraps[5] = moveTrap6;
        movingTraps[6] = moveTrap7;
        movingTraps[7] = moveTrap8;
        movingTraps[8] = moveTrap9;
        movingTraps[9] = moveTrap10;
        movingTraps[10] = moveTrap11;

        cookies[0] = cookie1;
        cookies[1] = cookie2;

        portals[0] = portal1;
        portals[1] = portal2;
    }

    @Override
    public void run() {
        // The first map and the arrays are prepared on the game thread itself, before the first
        // update.
        tileM.loadMap("/maps/start.txt");

        initEntities();

        // Nanoseconds per tick: 1000000000 / 60 is integer division, giving 16666666, roughly
        // 16.67 ms.
        double drawInterval = 1000000000 / FPS; // 0.0166666 seconds

        double delta = 0;
        long lastTime = System.nanoTime();
        long currentTime;
        long timer = 0;
        int drawCount = 0;

        while (gameThread != null) {

            currentTime = System.nanoTime();

            // delta counts elapsed ticks as a fraction; for example, 8 ms since the last pass adds
            // about 0.48. A tick fires once the sum reaches 1, and only one is subtracted per
            // pass, so any remainder carries into the next tick.
            delta += (currentTime - lastTime) / drawInterval;
            timer += (currentTime - lastTime);
            lastTime = currentTime;

            if (delta >= 1) {
                update();
                repaint();
                delta--;
                drawCount++;
            }

            // Once a full second of nanoseconds has accumulated, prints the tick count for that
            // second and the player's position, then resets both counters.
            if (timer >= 1000000000) {
                System.out.println("FPS:" + drawCount);
                System.out.println("player x :" + player.x);
                System.out.println("player y :" + player.y);
                drawCount = 0;
                timer = 0;
            }
        }

    }

    /**
     * Order matters: room changes first, then player.update, then the current room's entities,
     * then the key and win checks.
     */
    public synchronized void update() {
        // TELEPORT PLAYER WHEN REACH A LEVEL BORDER
        if (player.x < 16 && level.equals("start")) {
            // Each exit places the player where the destination's own checks do not fire; leaving
            // start at x < 16 puts x at 828 in left1, which is neither above 890 nor below -20, so
            // the later left1 tests in this same call pass over it.
            tileM.loadMap("/maps/left1.txt");
            level = "left1";
            player.x = 828;
            player.y = 260;
        }
        if (player.x > 890 && level.equals("left1")) {
            // Returning to start picks the unlocked map once hasAllKeys is set; the same choice is
            // made at each of the three entrances to start.
            if (hasAllKeys)
                tileM.loadMap("/maps/startUnlocked.txt");
            else
                tileM.loadMap("/maps/start.txt");
            level = "start";
            player.x = 75;
            player.y = 260;
        }
        if (player.x < -20 && level.equals("left1")) {
            tileM.loadMap("/maps/left2.txt");
            level = "left2";
            player.x = 828;
            player.y = 260;
        }
        if (player.x > 890 && level.equals("left2")) {
            tileM.loadMap("/maps/left1.txt");
            level = "left1";
            // Exactly -20 sits on left1's exit threshold, but that test is strict (x < -20), so
            // the player stays in left1 until moving further left.
            player.x = -20;
            player.y = 260;
        }
        if (player.y > 500 && level.equals("start")) {
            tileM.loadMap("/maps/down1.txt");
            level = "down1";
            player.x = 450;
            // y of -20 does not satisfy down1's own exit test, y < -20, so the return check just
            // below leaves the player in down1.
            player.y = -20;
        }
        if (player.y < -20 && level.equals("down1")) {
            if (hasAllKeys)
                tileM.loadMap("/maps/startUnlocked.txt");
            else
                tileM.loadMap("/maps/start.txt");
            level = "start";
            player.x = 450;
            player.y = 485;
        }
        if (player.y > 500 && level.equals("down1")) {
            tileM.loadMap("/maps/down2.txt");
            level = "down2";
            player.x = 450;
            player.y = -20;
        }
        if (player.y < -20 && level.equals("down2")) {
            tileM.loadMap("/maps/down1.txt");
            level = "down1";
            player.x = 450;
            player.y = 485;
        }
        // start has three exits, each with its own threshold: x < 16, y > 500 and x > 880.
        if (player.x > 880 && level.equals("start")) {
            tileM.loadMap("/maps/right1.txt");
            level = "right1";
            player.x = 65;
            player.y = 250;
        }
        if (player.x < 15 && level.equals("right1")) {
            if (hasAllKeys)
                tileM.loadMap("/maps/startUnlocked.txt");
            else
                tileM.loadMap("/maps/start.txt");
            level = "start";
            player.x = 850;
            player.y = 260;
        }
        if (player.x > 880 && level.equals("right1")) {
            tileM.loadMap("/maps/right2.txt");
            level = "right2";
            player.x = -20;
            player.y = 250;
        }
        if (player.x < -20 && level.equals("right2")) {
            tileM.loadMap("/maps/right1.txt");
            level = "right1";
            player.x = 840;
            player.y = 260;
        }

        // The player moves after any room change, so its first update in a new room starts from
        // the entry coordinates set above.
        player.update();

        if (level.equals("left1") || level.equals("right2")) {
            // The same three fire objects serve both left1 and right2, so whatever state they hold
            // carries over between the two rooms.
            for (int i = 0; i < fires.length; i++) {
                fires[i].update();
                if (fires[i].isHit(player)) {
                    isDead = true;
                }
            }
        }
        if (level.equals("left1")) {
            // Touching the cookie restores energy to 100; cookie1 is the only one used in left1.
            cookies[0].update();
            if (cookies[0].isHit(player))
                player.energy = 100;

        }

        if (level.equals("left2")) {
            // hasKey1 latches, so touching key1 again changes nothing.
            if (key1.isHit(player))
                hasKey1 = true;
            // UPDATE STATIC TRAPS
            for (int i = 4; i < traps.length; i++) {
                traps[i].update();
                if (traps[i].isHit(player)) {
                    isDead = true;
                }
            }
            // UPDATE MOVING TRAPS
            movingTraps[2].update();
            movingTraps[3].update();
            movingTraps[4].update();
            movingTraps[5].update();
            // Every trap is updated before any is tested, so all four move this tick even when the
            // first one already hits.
            if (movingTraps[2].isHit(player)
                    || movingTraps[3].isHit(player)
                    || movingTraps[4].isHit(player) ||
                    movingTraps[5].isHit(player)) {
                isDead = true;
            }
            // UPDATE BUBBLES
            for (int i = 1; i < bubbles.length; i++) {
                // The loop starts at index 1, so bubble1 runs only in right2, which loops over all
                // four bubbles.
                bubbles[i].update();
                if (bubbles[i].isHit(player)) {
                    isDead = true;
                }
            }
        }
        if (level.equals("right1")) {
            portals[0].update();
            // Called once per tick while in right1; update reads nothing back from it.
            portals[0].isHit(player);

            // UPDATE MOVING TRAPS
            movingTraps[8].update();
            movingTraps[9].update();
            movingTraps[10].update();
            if (movingTraps[8].isHit(player)
                    || movingTraps[9].isHit(player)
                    || movingTraps[10].isHit(player)) {
                isDead = true;
            }

        }
        if (level.equals("right2")) {
            for (int i = 0; i < bubbles.length; i++) {
                bubbles[i].update();
                if (bubbles[i].isHit(player)) {
                    isDead = true;
                }
            }
            if (key3.isHit(player))
                hasKey3 = true;
        }
        if (level.equals("down1")) {
            // down1 runs only the first ball while down2 runs both, so ball1's state is shared by
            // the two rooms.
            balls[0].update();
            if (balls[0].isHit(player)) {
                isDead = true;
            }

            // UPDATE MOVING TRAPS
            movingTraps[0].update();
            movingTraps[1].update();
            movingTraps[6].update();
            movingTraps[7].update();
            if (movingTraps[0].isHit(player)
                    || movingTraps[1].isHit(player)
                    || movingTraps[6].isHit(player)
                    || movingTraps[7].isHit(player)) {
                isDead = true;
            }

        }

        if (level.equals("down2")) {
            for (int i = 0; i < balls.length; i++) {
                balls[i].update();
                if (balls[i].isHit(player)) {
                    isDead = true;
                }
                cookies[1].update();
                if (cookies[1].isHit(player))
                    player.energy = 100;

            }
            if (key2.isHit(player))
                hasKey2 = true;
            portals[1].update();
            portals[1].isHit(player);
        }

        // hasAllKeys only ever turns true here; only the restart in paintComponent clears it.
        if (hasKey1 && hasKey2 && hasKey3)
            hasAllKeys = true;
        // Winning means leaving start upward past y -35 while holding all keys; in any other room,
        // or with a key missing, won stays false.
        if (player.y < -35 && level.equals("start") && hasAllKeys)
            won = true;
    }

    @Override
    public synchronized void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        // Tiles first, then the player, then room entities, so later draws cover earlier ones; the
        // menu, death and win images come last and cover the whole scene.
        tileM.draw(g2);
        player.draw(g2);

        // Mirrors the room selection in update, so anything added to a room there needs a matching
        // draw here.
        if (level.equals("left1") || level.equals("right2")) {
            for (int i = 0; i < fires.length; i++) {
                fires[i].draw(g2, this);
            }
        }
        // A collected cookie is still updated in update but no longer drawn here.
        if (level.equals("left1") && cookie1.isCollected == false)
            cookies[0].draw(g2, this);
        // DRAW TRAPS IN LEFT2 ROOM
        if (level.equals("left2")) {
            // DRAW STATIC TRAPS
            for (int i = 4; i < traps.length; i++) {
                traps[i].draw(g2, this);
            }

            // DRAW MOVING TRAPS
            movingTraps[2].draw(g2, this);
            movingTraps[3].draw(g2, this);
            movingTraps[4].draw(g2, this);
            movingTraps[5].draw(g2, this);

            for (int i = 1; i < bubbles.length; i++) {
                bubbles[i].draw(g2, this);
            }
        }
        if (level.equals("right1")) {
            portals[0].draw(g2, this);
            // DRAW MOVING TRAPS
            movingTraps[8].draw(g2, this);
            movingTraps[9].draw(g2, this);
            movingTraps[10].draw(g2, this);

        }
        if (level.equals("right2")) {
            for (int i = 0; i < bubbles.length; i++) {
                bubbles[i].draw(g2, this);
            }
        }
        if (level.equals("down1")) {
            movingTraps[0].draw(g2, this);
            movingTraps[1].draw(g2, this);
            movingTraps[6].draw(g2, this);
            movingTraps[7].draw(g2, this);
            ball1.draw(g2, this);
        }
        if (level.equals("down2")) {
            portals[1].draw(g2, this);
            if (cookie2.isCollected == false)
                cookies[1].draw(g2, this);
            for (int i = 0; i < balls.length; i++) {
                balls[i].draw(g2, this);
            }
        }

        // A key is drawn in its own room and, once picked up, in every room.
        if (level.equals("left2") || hasKey1) {
            key1.draw(g2, this);
        }
        if (level.equals("down2") || hasKey2) {
            key2.draw(g2, this);
        }
        if (level.equals("right2") || hasKey3) {
            key3.draw(g2, this);
        }

        if (keyH.mPressed)
            menuHid = true;
        // The menu image covers the scene on every frame until m is pressed, and it is read from
        // the classpath each time it is shown.
        if (keyH.mPressed == false) {
            try {
                menu = ImageIO
                        .read(getClass().getResource("/Other/menu.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            g2.drawImage(menu, 0, 0, null);
        }
        // While dead, the death image covers the scene each frame, and the game loop keeps calling
        // update underneath.
        if (isDead) {
            try {
                deathScreen = ImageIO
                        .read(getClass().getResource("/Other/deathScreen.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            g2.drawImage(deathScreen, 0, 0, null);

            // The restart values repeat the field initialisers: cookies at 460,170 and 460,190,
            // and keys at their starting positions. They must be kept in step with those
            // declarations and with the restart on the win screen.
            if (keyH.yPressed) {
                tileM.loadMap("/maps/start.txt");
                level = "start";
                player.x = playerX;
                player.y = playerY;
                player.energy = 100;
                cookie1.x = 460;
                cookie1.y = 170;
                cookie2.x = 460;
                cookie2.y = 190;
                key1.x = 65;
                key1.y = 460;
                key2.x = 460;
                key2.y = 225;
                key3.x = 845;
                key3.y = 260;
                hasKey1 = false;
                hasKey2 = false;
                hasKey3 = false;
                hasAllKeys = false;
                cookie1.isCollected = false;
                cookie2.isCollected = false;
                isDead = false;
                // Clearing yPressed stops the same key press from restarting again on the next
                // paint.
                keyH.yPressed = false;
            }
            if (keyH.nPressed) {
                // n ends the program at once, from the painting thread.
                System.exit(0);
            }
        }
        // The win restart repeats the death restart but clears won instead of isDead; if both
        // flags are set, both blocks run in the same paint.
        if (won) {
            try {
                winScreen = ImageIO
                        .read(getClass().getResource("/Other/winScreen.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            g2.drawImage(winScreen, 0, 0, null);

            if (keyH.yPressed) {
                tileM.loadMap("/maps/start.txt");
                level = "start";
                player.x = playerX;
                player.y = playerY;
                player.energy = 100;
                cookie1.x = 460;
                cookie1.y = 170;
                cookie2.x = 460;
                cookie2.y = 190;
                key1.x = 65;
                key1.y = 460;
                key2.x = 460;
                key2.y = 225;
                key3.x = 845;
                key3.y = 260;
                hasKey1 = false;
                hasKey2 = false;
                hasKey3 = false;
                hasAllKeys = false;
                cookie1.isCollected = false;
                cookie2.isCollected = false;
                won = false;
                keyH.yPressed = false;
            }
            if (keyH.nPressed) {
                System.exit(0);
            }
        }
        g2.dispose();
    }

}

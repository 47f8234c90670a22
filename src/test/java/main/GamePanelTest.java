/*
 * Drives a real GamePanel through whole rounds of play, without a window or timer. setUp loads the
 * start room and places the entities, so every test begins in the start room with the player at
 * 480,288 and full energy. The helpers send key events through the panel's listeners, paint onto
 * an offscreen image, hide the menu, and drop the player straight into a room. leave walks through
 * a room's opening and checks where the player lands. Each test then checks one rule: the menu
 * gate, walking and walls, sprint energy, room links, hazards and restart, cookies, portals, and
 * keys and winning.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each job played through GamePanel as run() sets it up: keys go through the panel's own key
 * listener, frames through update() and paintComponent().
 */
class GamePanelTest {

    GamePanel gp;

    /**
     * Repeats the panel's start-up steps. Without initEntities the player and room objects would
     * not be positioned.
     */
    @BeforeEach
    void setUp() {
        gp = new GamePanel();
        gp.tileM.loadMap("/maps/start.txt");
        gp.initEntities();
    }

    /**
     * Sends the event to every registered listener with the panel as its source, so the keys take
     * the same path as real keyboard input.
     */
    void key(int keyCode, boolean pressed) {
        for (KeyListener l : gp.getKeyListeners()) {
            KeyEvent e = new KeyEvent(gp, 0, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
            if (pressed) l.keyPressed(e); else l.keyReleased(e);
        }
    }

    /**
     * The tests rely on paintComponent to act on held M and Y keys. Hiding the menu and restarting
     * after Y only happen once a frame is painted.
     */
    void paint() {
        gp.paintComponent(new BufferedImage(960, 576, BufferedImage.TYPE_INT_RGB).createGraphics());
    }

    void hideMenu() {
        key(KeyEvent.VK_M, true);
        paint();
        key(KeyEvent.VK_M, false);
    }

    /**
     * Skips the room transition entirely: only the level name, the map and the player's position
     * change. This lets a test start at any spot in any room.
     */
    void enter(String level, int x, int y) {
        gp.level = level;
        gp.tileM.loadMap("/maps/" + level + ".txt");
        gp.player.x = x;
        gp.player.y = y;
    }

    // holds the key until the player has left the room: it lands at x,y and takes that update's step
    void leave(int keyCode, int stepX, int stepY, String level, int x, int y) {
        String from = gp.level;
        key(keyCode, true);
        // Capturing from stops the loop on the first room change. The 400-update cap keeps the
        // test finite if the opening is never reached; at speed 3 that is 1200 pixels of walking.
        for (int i = 0; i < 400 && gp.level.equals(from); i++) gp.update();
        key(keyCode, false);
        assertEquals(level, gp.level);
        assertEquals(x + stepX, gp.player.x);
        assertEquals(y + stepY, gp.player.y);
    }

    @Test
    void playerWaitsUntilMHasBeenHeldOnce() {
        key(KeyEvent.VK_D, true);
        paint();
        gp.update();
        assertFalse(gp.menuHid);
        // Before the menu is hidden the held D is ignored, so x stays at its start of 480. Once
        // hidden, one update adds speed 3, giving 483.
        assertEquals(480, gp.player.x);

        hideMenu();
        gp.update();
        assertTrue(gp.menuHid);
        assertEquals(483, gp.player.x);
    }

    @Test
    void walkingMovesBySpeedOnEachAxisAndWallsStop() {
        hideMenu();
        key(KeyEvent.VK_D, true);
        key(KeyEvent.VK_W, true);
        gp.update();
        // A diagonal moves the full speed on both axes: 480+3 and 288-3.
        assertEquals(483, gp.player.x);
        assertEquals(285, gp.player.y);
        key(KeyEvent.VK_D, false);

        // The start room's top is wall while it is locked: one step fits below it, the next not.
        gp.player.y = 35;
        // From y 35 the first update reaches 32. The next step to 29 would put the box into the
        // wall row, so y stays at 32 for the rest of the loop.
        for (int i = 0; i < 3; i++) gp.update();
        assertEquals(32, gp.player.y);
        key(KeyEvent.VK_W, false);
        gp.update();
        assertEquals(32, gp.player.y);
    }

    @Test
    void sprintCostsEnergyWhichComesBackOnceReleased() throws InterruptedException {
        hideMenu();
        key(KeyEvent.VK_SHIFT, true);
        key(KeyEvent.VK_D, true);
        gp.update();
        // Sprinting moves 5 per update instead of 3 and takes 5 energy, from 100 to 95.
        assertEquals(485, gp.player.x);
        assertEquals(95, gp.player.energy);

        key(KeyEvent.VK_SHIFT, false);
        // Energy comes back with elapsed time rather than per update, so the test waits before the
        // next update refills the 5 spent.
        Thread.sleep(750);
        gp.update();
        assertEquals(100, gp.player.energy);

        // With no energy left, Shift walks at speed 3 and is let go.
        gp.player.energy = 0;
        key(KeyEvent.VK_SHIFT, true);
        int x = gp.player.x;
        gp.update();
        assertEquals(x + 3, gp.player.x);
        // The update clears the Shift flag itself, so a still-held Shift does not keep trying to
        // sprint.
        assertFalse(gp.keyH.sprintPressed);
    }

    @Test
    void walkingThroughEachOpeningReachesTheNextRoom() {
        hideMenu();
        // Each leave starts from where the previous one landed, so this chain goes two rooms left
        // and back again.
        leave(KeyEvent.VK_A, -3, 0, "left1", 828, 260);
        leave(KeyEvent.VK_A, -3, 0, "left2", 828, 260);
        leave(KeyEvent.VK_D, 3, 0, "left1", -20, 260);
        leave(KeyEvent.VK_D, 3, 0, "start", 75, 260);

        // Puts the player back in the centre so the next route starts from the same spot.
        enter("start", 480, 288);
        leave(KeyEvent.VK_S, 0, 3, "down1", 450, -20);
        leave(KeyEvent.VK_S, 0, 3, "down2", 450, -20);
        leave(KeyEvent.VK_W, 0, -3, "down1", 450, 485);
        leave(KeyEvent.VK_W, 0, -3, "start", 450, 485);

        enter("start", 480, 288);
        leave(KeyEvent.VK_D, 3, 0, "right1", 65, 250);
        leave(KeyEvent.VK_D, 3, 0, "right2", -20, 250);
        leave(KeyEvent.VK_A, -3, 0, "right1", 840, 260);
        leave(KeyEvent.VK_A, -3, 0, "start", 850, 260);
    }

    @Test
    void hazardsKillInTheirRoomAndYRestartsEverything() {
        // The same point is harmless in the start room but deadly in left2, so hazards only count
        // in their own room.
        gp.player.x = 290;
        gp.player.y = 285;
        gp.update();
        assertFalse(gp.isDead);

        enter("left2", 290, 285);
        gp.update();
        assertTrue(gp.isDead);
        // Cleared directly so the next room is checked with a live player.
        gp.isDead = false;
        enter("right1", 855, 140);
        gp.update();
        assertTrue(gp.isDead);
        gp.isDead = false;
        enter("down1", 50, 460);
        gp.update();
        assertTrue(gp.isDead);

        // Dirties every piece of state that a restart must reset: keys held, a moved key sprite,
        // an eaten cookie and low energy.
        gp.hasKey1 = gp.hasKey2 = gp.hasKey3 = gp.hasAllKeys = true;
        gp.key1.x = 800;
        gp.cookie2.isCollected = true;
        gp.player.energy = 20;
        key(KeyEvent.VK_Y, true);
        paint();
        assertFalse(gp.isDead);
        // The Y flag is cleared once handled, so a key still held does not restart the game again.
        assertFalse(gp.keyH.yPressed);
        assertEquals("start", gp.level);
        assertEquals(480, gp.player.x);
        assertEquals(288, gp.player.y);
        assertEquals(100, gp.player.energy);
        assertEquals(65, gp.key1.x);
        assertFalse(gp.cookie2.isCollected);
        assertFalse(gp.hasKey1 || gp.hasKey2 || gp.hasKey3 || gp.hasAllKeys);
    }

    @Test
    void cookiesRefillEnergyOnce() {
        enter("left1", 460, 170);
        gp.player.energy = 40;
        gp.update();
        assertEquals(100, gp.player.energy);
        assertTrue(gp.cookie1.isCollected);

        enter("down2", 460, 190);
        gp.player.energy = 40;
        gp.update();
        assertEquals(100, gp.player.energy);
        assertTrue(gp.cookie2.isCollected);
    }

    @Test
    void portalsSendThePlayerBesideTheOther() {
        enter("right1", 60, 450);
        gp.update();
        assertEquals(870, gp.player.x);
        enter("right1", 820, 450);
        gp.update();
        assertEquals(110, gp.player.x);
        assertEquals(450, gp.player.y);

        enter("down2", 800, 255);
        gp.update();
        assertEquals(150, gp.player.x);
        assertEquals(255, gp.player.y);
    }

    @Test
    void threeKeysUnlockTheStartRoomsTopAndLeavingThroughItWins() {
        enter("left2", 65, 460);
        gp.update();
        enter("down2", 460, 225);
        gp.update();
        assertTrue(gp.hasKey1 && gp.hasKey2);
        // Each collected key moves to the top row, at x 800, 848 and 896 in pickup order. Only the
        // third one sets hasAllKeys.
        assertEquals(800, gp.key1.x);
        assertEquals(848, gp.key2.x);
        assertFalse(gp.hasAllKeys);

        enter("right2", 845, 260);
        gp.update();
        assertEquals(896, gp.key3.x);
        assertEquals(0, gp.key3.y);
        assertTrue(gp.hasAllKeys);

        hideMenu();
        // Entering down1 at its top edge lets one walk up reach the start room at 450,485. W is
        // then held again to cross the now open top of the start room.
        enter("down1", 450, 0);
        leave(KeyEvent.VK_W, 0, -3, "start", 450, 485);
        key(KeyEvent.VK_W, true);
        for (int i = 0; i < 400 && !gp.won; i++) gp.update();
        assertTrue(gp.won);

        // Y on the win screen starts a new game.
        key(KeyEvent.VK_W, false);
        key(KeyEvent.VK_Y, true);
        paint();
        assertFalse(gp.won || gp.hasAllKeys || gp.hasKey1);
        assertEquals(480, gp.player.x);
        assertEquals(288, gp.player.y);
        assertEquals(65, gp.key1.x);
        // After the restart, an update in the start room does not report a win again.
        gp.update();
        assertFalse(gp.won);
    }
}

package main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Each flag is true while its key is held: W, A, S, D walk, Shift sprints, M hides the menu, and
 * Y and N answer the death and win screens.
 */
public class KeyHandler implements KeyListener {

    public boolean upPressed;
    public boolean downPressed;
    public boolean leftPressed;
    public boolean rightPressed;
    public boolean sprintPressed;
    public boolean mPressed;
    public boolean yPressed;
    public boolean nPressed;

    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyPressed(KeyEvent e) {
        setKey(e.getKeyCode(), true);
    }

    @Override
    public void keyReleased(KeyEvent e) {
        setKey(e.getKeyCode(), false);
    }

    private void setKey(int code, boolean pressed) {
        switch(code) {
            case KeyEvent.VK_W: upPressed = pressed; break;
            case KeyEvent.VK_S: downPressed = pressed; break;
            case KeyEvent.VK_A: leftPressed = pressed; break;
            case KeyEvent.VK_D: rightPressed = pressed; break;
            case KeyEvent.VK_SHIFT: sprintPressed = pressed; break;
            case KeyEvent.VK_M: mPressed = pressed; break;
            case KeyEvent.VK_Y: yPressed = pressed; break;
            case KeyEvent.VK_N: nPressed = pressed; break;
        }
    }
}

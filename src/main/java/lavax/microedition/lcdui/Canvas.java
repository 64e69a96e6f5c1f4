package lavax.microedition.lcdui;

import javax.microedition.lcdui.Graphics;

/**
 * A Canvas that hands its Graphics to the subclass's PAINT.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
    protected void paint(Graphics g) {
        PAINT(g);
    }

    public abstract void PAINT(Graphics g);
}

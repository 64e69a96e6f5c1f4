/*
 * Full-screen key-test canvas: shows the last pressed key code in the middle and scrolls a hint
 * from right to left along the top. Each paint moves the hint 2 pixels left and requests another
 * paint, so it keeps moving while shown. A repeat event from a held key returns to the midlet's
 * list.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class bo extends Canvas {
    TkMenuMidlet midlet;
    String message, scrollText;
    int textWidth, scrollX, canvasWidth;
    public void paint(Graphics g) {
        g.setColor(0x32);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x00FF00);
        g.drawString(message, getWidth() / 2, getHeight() / 2,
                     Graphics.HCENTER | Graphics.BASELINE);
        // Once the text's right edge has passed the left border, it restarts at the right edge;
        // e.g. with width 240 it is drawn at 238 next.
        if (scrollX <= -textWidth)
            scrollX = canvasWidth;
        scrollX -= 2;
        g.drawString(scrollText, scrollX, 0, 0);
        repaint();
    }

    public void keyPressed(int keyCode) {
        message = new StringBuffer().append("Ma\u0303 Phi\u0301m: ").append(String.valueOf(keyCode)).toString();
    }
    public void keyRepeated(int keyCode) {
        // Only devices that report repeat events reach this, since keyRepeated is called only for
        // held keys.
        midlet.display.setCurrent(midlet.list);
        message = "Nh\u00e2\u0301n phi\u0301m b\u00e2\u0301t ki\u0300";
    }
    public bo(TkMenuMidlet midlet) {
        super.setFullScreenMode(true);
        this.midlet = midlet;
        message = "Nh\u00e2\u0301n phi\u0301m b\u00e2\u0301t ki\u0300";
        scrollText = "Gi\u01b0\u0303 phi\u0301m b\u00e2\u0301t ki\u0300 \u0111\u00ea\u0309 thoa\u0301t";
        // The width is read once here, and every restart of the scroll uses this value.
        canvasWidth = getWidth();
        scrollX = canvasWidth;
        textWidth = Font.getDefaultFont().stringWidth(scrollText);

    }
}

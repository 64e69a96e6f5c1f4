/*
 * Tests the delay timer on delayBox. Starting locks the box and counts the number down, and cancel
 * unlocks it and stops the count. Empty or zero input brings up an error Alert. A count that runs
 * past zero destroys the MIDlet, after which the test starts a fresh one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class TimerTest extends Phone {
    @Test
    public void countsDownAndCancelUnlocksTheBox() throws Exception {
        m.display.setCurrent(m.delayBox);
        m.delayBox.setString("5");
        m.commandAction(m.startCommand, m.delayBox);
        assertEquals(TextField.UNEDITABLE, m.delayBox.getConstraints());
        // The loop allows about three seconds for 5 to count down to 3.
        for (int i = 0; i < 60 && !m.delayBox.getString().equals("3"); i++)
            Thread.sleep(50);
        assertEquals("3", m.delayBox.getString());
        m.commandAction(m.cancelCommand, m.delayBox);
        assertEquals(TextField.NUMERIC, m.delayBox.getConstraints());
        // The value is still 3 after 1.2 seconds, so cancel stopped the count.
        Thread.sleep(1200);
        assertEquals("3", m.delayBox.getString());
    }

    @Test
    public void emptyOrZeroIsAnError() throws Exception {
        String[] texts = { "", "0" };
        for (int i = 0; i < texts.length; i++) {
            m.display.setCurrent(m.delayBox);
            shows(m.delayBox);
            m.delayBox.setString(texts[i]);
            m.commandAction(m.startCommand, m.delayBox);
            for (int n = 0; n < 100 && !(m.display.getCurrent() instanceof Alert); n++)
                Thread.sleep(50);
            // The Alert's title is checked, and the box is left NUMERIC, so no count started.
            assertEquals("L\u00f4\u0303i", ((Alert) m.display.getCurrent()).getTitle());
            assertEquals(TextField.NUMERIC, m.delayBox.getConstraints());
        }
    }

    @Test
    public void belowZeroTheMidletIsDestroyed() throws Exception {
        TkMenuMidlet old = m;
        m.delayBox.setString("1");
        // Starting from 1, the count goes past zero and the MIDlet is destroyed, so the emulator
        // reports another current MIDlet.
        m.commandAction(m.startCommand, m.delayBox);
        for (int i = 0; i < 60 && MIDletBridge.getCurrentMIDlet() == old; i++)
            Thread.sleep(50);
        assertNotSame(old, MIDletBridge.getCurrentMIDlet());
        assertEquals("0", old.delayBox.getString());
        // A phone ends the MIDlet's threads with it; the emulator leaves them to the test.
        old.timer.cancel();
        // restart gives the remaining tests a running MIDlet again.
        restart();
        assertTrue(m != old);
    }
}

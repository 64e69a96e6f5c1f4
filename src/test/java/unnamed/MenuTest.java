/*
 * Tests the main menu of the running MIDlet: its nine entries, the screen each one opens, the way
 * back, pause and resume, the brightness gauges, the key-code canvas, and the battery screen drawn
 * into a recording Graphics. The MIDlet is static and started once, so each test sets the screen
 * it needs and waits for it with shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends Phone {
    @Test
    public void startShowsTheMenuWithItsNineEntries() {
        assertEquals("TK Pro Menu", m.list.getTitle());
        assertEquals(9, m.list.size());
        assertNotNull(m.img);
        // Each entry is numbered "1." to "9." and uses the one icon m.img.
        for (int i = 0; i < 9; i++) {
            assertEquals(i + 1 + ".", m.list.getString(i).substring(0, 2));
            assertSame(m.img, m.list.getImage(i));
        }
        // Kh\u00f4ng until chosen: no start reaches the servers named in the code.
        assertEquals(m.keep.getString(1), m.ka);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // The screens in the menu's order, so entry i must bring up screens[i].
        Displayable[] screens = { m.delayBox, m.light, m.key, m.tg, m.bgf, m.keepf, m.file, m.ua, m.pin };
        for (int i = 0; i < 9; i++) {
            m.display.setCurrent(m.list);
            shows(m.list);
            m.list.setSelectedIndex(i, true);
            m.commandAction(List.SELECT_COMMAND, m.list);
            shows(screens[i]);
        }
        // about reuses m.tg, whose text ends with ": " and m.st.
        m.commandAction(m.about, m.list);
        shows(m.tg);
        assertTrue(m.tg.getString().endsWith(": " + m.st));
        // chartotext reverses the characters, so abc becomes cba.
        assertEquals("cba", TkMenuMidlet.chartotext(new char[] { 'a', 'b', 'c' }));
    }

    @Test
    public void backReturnsToTheMenuAndFromTheMenuToTheSavedScreen() throws Exception {
        Displayable[] screens = { m.delayBox, m.light, m.bgf, m.keepf, m.ua, m.pin };
        for (int i = 0; i < screens.length; i++) {
            m.display.setCurrent(screens[i]);
            shows(screens[i]);
            m.commandAction(m.back, screens[i]);
            shows(m.list);
        }
        m.display.setCurrent(m.ua);
        shows(m.ua);
        // renew and then show put the menu over ua; exit then returns to ua, the saved screen.
        m.renew();
        m.show();
        shows(m.list);
        m.commandAction(m.exit, m.list);
        shows(m.ua);
        // Puts m.bd back to the list.
        m.bd = m.list;
    }

    @Test
    public void pauseAndResumeKeepTheScreen() throws Exception {
        m.display.setCurrent(m.bgf);
        shows(m.bgf);
        // pauseApp and then startApp through the emulator's bridge must leave bgf current.
        MIDletBridge.getMIDletAccess(m).pauseApp();
        MIDletBridge.getMIDletAccess(m).startApp();
        shows(m.bgf);
    }

    @Test
    public void brightnessGaugesFollowEachOtherAndSetTheLights() {
        Gauge percent = (Gauge) m.light.get(0), tenths = (Gauge) m.light.get(1);
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // DeviceControl.setLights prints each call, so System.out is captured to see the levels;
        // finally restores it even when an assertion fails.
        System.setOut(new PrintStream(seen, true));
        try {
            percent.setValue(47);
            // 47 percent sets the tenths gauge to 4 (47/10 in integers), and 6 tenths set percent
            // to 60.
            m.light.itemStateChanged(percent);
            assertEquals(4, tenths.getValue());
            tenths.setValue(6);
            m.light.itemStateChanged(tenths);
            assertEquals(60, percent.getValue());
        } finally {
            System.setOut(out);
        }
        assertTrue(seen.toString().contains("setLights(0, 47)"));
        assertTrue(seen.toString().contains("setLights(0, 60)"));
    }

    @Test
    public void keyCodeIsShownAndHoldingAKeyReturnsToTheMenu() throws Exception {
        m.key.keyPressed(35);
        Drawn g = new Drawn();
        m.key.paint(g);
        m.key.paint(g);
        assertEquals("Ma\u0303 Phi\u0301m: 35", g.strings.get(0));
        assertEquals(g.xs.get(1) - 2, (int) g.xs.get(3));
        m.display.setCurrent(m.key);
        shows(m.key);
        m.key.keyRepeated(35);
        shows(m.list);
    }

    @Test
    public void batteryLevelIsDrawnWithItsBar() throws Exception {
        String[] levels = { "57", "57%" };
        for (int i = 0; i < levels.length; i++) {
            // "57" and "57%" as the property both draw "57%" and 82 images.
            System.setProperty("com.nokia.mid.batterylevel", levels[i]);
            Drawn g = new Drawn();
            m.pin.PAINT(g);
            assertTrue(g.strings.contains("57%"));
            // The frame, the left cap, 79 of the 139 columns and the right cap.
            assertEquals(82, g.images);
        }
        // At 100 only two images are drawn.
        System.setProperty("com.nokia.mid.batterylevel", "100");
        Drawn g = new Drawn();
        m.pin.PAINT(g);
        assertEquals(2, g.images);
    }

    @Test
    public void noBatteryLevelShowsTheError() throws Exception {
        // Without the property the screen draws ERROR and then shows an Alert of type ERROR,
        // polled for up to about five seconds.
        System.clearProperty("com.nokia.mid.batterylevel");
        Drawn g = new Drawn();
        m.pin.PAINT(g);
        assertTrue(g.strings.contains("ERROR"));
        for (int i = 0; i < 100 && !(m.display.getCurrent() instanceof Alert); i++)
            Thread.sleep(50);
        assertSame(AlertType.ERROR, ((Alert) m.display.getCurrent()).getType());
    }
}

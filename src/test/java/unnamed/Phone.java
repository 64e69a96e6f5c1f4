package unnamed;

import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test run as the host does, headless, with the memory card and the
 * record stores (in files, as on the phone) under a temporary home.
 */
public abstract class Phone {
    static File card;
    static TkMenuMidlet m;

    @BeforeClass
    public static void start() throws Exception {
        if (card == null) {
            File home = Files.createTempDirectory("phone").toFile();
            card = new File(home, ".microemulator/filesystem");
            System.setProperty("user.home", home.getPath());
            System.setProperty("java.awt.headless", "true");
        }
        if (m == null) {
            Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", "--impl",
                    "org.microemu.cldc.file.FileSystem", "unnamed.TkMenuMidlet" });
            m = TkMenuMidlet.Midlet;
            shows(m.list);
        }
    }

    /** Starts the MIDlet anew, as the host does at the next start. */
    static void restart() throws Exception {
        m = null;
        start();
    }

    /** Waits, with a bound, for the screen to be shown. */
    static void shows(Displayable d) throws InterruptedException {
        for (int i = 0; i < 100 && m.display.getCurrent() != d; i++)
            Thread.sleep(50);
        assertSame(d, m.display.getCurrent());
    }

    /** Records the strings drawn, each with its x, and counts the images drawn. */
    static class Drawn extends Graphics {
        List<String> strings = new ArrayList<String>();
        List<Integer> xs = new ArrayList<Integer>();
        int images;

        public void drawString(String s, int x, int y, int anchor) {
            strings.add(s);
            xs.add(x);
        }

        public void drawImage(Image img, int x, int y, int anchor) {
            images++;
        }

        public void setColor(int rgb) {
        }

        public void setColor(int red, int green, int blue) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }
    }
}

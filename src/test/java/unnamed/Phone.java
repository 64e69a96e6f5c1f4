package unnamed;

import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test run as the host does, headless, with the memory card and the
 * record stores under a temporary home.
 */
public abstract class Phone {
    static File card;
    static TkMenuMidlet m;

    @BeforeClass
    public static void start() throws Exception {
        if (m == null) {
            File home = Files.createTempDirectory("phone").toFile();
            card = new File(home, ".microemulator/filesystem");
            System.setProperty("user.home", home.getPath());
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] { "--appclassloader", "system", "--impl",
                    "org.microemu.cldc.file.FileSystem", "unnamed.TkMenuMidlet" });
            m = TkMenuMidlet.Midlet;
            shows(m.list);
        }
    }

    /** Waits, with a bound, for the screen to be shown. */
    static void shows(Displayable d) throws InterruptedException {
        for (int i = 0; i < 100 && m.display.getCurrent() != d; i++)
            Thread.sleep(50);
        assertSame(d, m.display.getCurrent());
    }
}

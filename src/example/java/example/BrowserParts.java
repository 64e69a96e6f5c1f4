/*
 * Runs the MIDlet headless through the emulator, then drives a bl text box and ImageLoader by hand
 * on an aj page built in code, printing each result to standard output. show first waits for the
 * menu list and tries the box's button and the way back. It then builds a page of three image
 * slots and one link entry, and takes buildTable's keys before anything is queued. Next it queues
 * misses through getImage, wakes the loader thread and polls until each key answers from j.a_36.
 * waitFor and cached are bounded polls, and png makes real encoded images with ImageIO.
 */
package example;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.microemu.app.Headless;

import unnamed.ImageLoader;
import unnamed.TkMenuMidlet;
import unnamed.ah;
import unnamed.aj;
import unnamed.bl;
import unnamed.j;

/**
 * Does the browser's part for bl and ImageLoader, headless, and prints what it saw.
 */
public class BrowserParts {
    public static void main(String[] args) {
        try {
            // Throwable, not just Exception, is caught, so any error from the emulator classes
            // also ends the run with status 1.
            show();
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
        // The emulator's threads would keep running.
        System.exit(0);
    }

    static void show() throws Exception {
        // Loads the MIDlet through the system class loader, so the TkMenuMidlet.Midlet read below
        // belongs to the same class this code sees.
        Headless.main(new String[] { "--appclassloader", "system", "unnamed.TkMenuMidlet" });
        TkMenuMidlet m = TkMenuMidlet.Midlet;
        Display display = m.display;
        // Waits until the menu list is current, because startup may still be running when
        // Headless.main returns.
        waitFor(display, m.list);

        // The text box, its button and the way back.
        bl box = new bl("Link", "http://", 100, TextField.URL);
        display.setCurrent(box);
        waitFor(display, box);
        box.insert("example.com", box.size());
        System.out.println("text box: \"" + box.getString() + "\", " + box.size() + " of " + box.getMaxSize());
        // Pressing ok on the box's item should bring up the menu list, and the print reports
        // whether it did within the wait bound.
        box.commandAction(box.ok, box.item);
        System.out.println("TK Menu pressed, menu shown: " + waitFor(display, m.list));
        // exit on the list goes back to the screen shown before it, here the box.
        m.commandAction(m.exit, m.list);
        System.out.println("back pressed, text box shown: " + waitFor(display, box));

        // A page of three images and a link image.
        aj page = new aj();
        // Slot 0 is a 300x150 PNG in a 120x60 box, slot 1 is an 8x8 PNG in a 100x100 box, and slot
        // 2 is bytes that no decoder accepts, in a 40x40 box.
        byte[][] images = { png(300, 150), png(8, 8), "no image here".getBytes() };
        int[][] boxes = { { 120, 60 }, { 100, 100 }, { 40, 40 } };
        Object[] tags = new Object[images.length];
        for (int i = 0; i < images.length; i++) {
            page.e.addElement(images[i]);
            page.f.addElement(new Integer(i));
            page.d_2.addElement(null);
            // The box width follows 42 and the height follows 43; sizeFor below returns these two
            // numbers as the box.
            page.g.addElement(new int[] { 0x33, i, 42, boxes[i][0], 43, boxes[i][1] });
            // Each tag is {1, i}, so its index byte matches the slot added above.
            tags[i] = new byte[] { 1, (byte) i };
        }
        // A fourth d_2 entry after the three nulls gives the link image asked for below with index
        // 3.
        page.d_2.addElement("ext:li:/DEVA/menu.png".getBytes());
        page.a_7 = new ah(null, tags);
        page.r_2 = true;
        page.i_6 = 240;
        page.j_6 = 320;

        // Taken before anything is queued: the loader thread drops the undecodable slot.
        Hashtable table = ImageLoader.buildTable(page);
        // Unlike the slot images, the link image comes back from getImage on the first call, not
        // as null.
        Image link = ImageLoader.getImage(page, page.a_7, 0, 1, 3, null, false);
        System.out.println("link image: " + link.getWidth() + "x" + link.getHeight());
        Object[] keys = new Object[images.length];
        for (int i = 0; i < images.length; i++) {
            int[] size = ImageLoader.sizeFor(page, (byte[]) tags[i], i, 0, 0);
            // decodeData turns the slot and its box into the key the image is cached under; these
            // keys are compared with buildTable's and polled below.
            keys[i] = ImageLoader.decodeData(page, i, size);
            // For an uncached image the first call returns null and queues it, so each slot should
            // print "not cached, queued".
            Image img = ImageLoader.getImage(page, page.a_7, i, 0, i, new int[2], false);
            System.out.println("image " + i + " (box " + size[0] + "x" + size[1] + "): "
                    + (img == null ? "not cached, queued" : "cached"));
        }
        // The raw HashSet matches the raw Hashtable keySet; true means buildTable predicted every
        // key that getImage used.
        System.out.println("buildTable gives the keys getImage used: " + table.keySet().equals(new HashSet(Arrays.asList(keys))));
        // Wakes the loader thread so it processes what getImage queued.
        ImageLoader.wake();
        // Waits, with a bound, for the loader thread to decode the three.
        for (int n = 0; n < 100 && cached(keys) < keys.length; n++)
            Thread.sleep(50);
        for (int i = 0; i < images.length; i++) {
            // Slot 2's key answers with the 1x1 placeholder cached for undecodable data, which is
            // why its slot is found null.
            Image img = j.a_36(keys[i]);
            System.out.println("image " + i + " decoded: " + img.getWidth() + "x" + img.getHeight()
                    + (page.e.elementAt(i) == null ? ", undecodable: slot dropped, placeholder cached" : ""));
        }
        System.out.println("repaints asked: " + j.a_27().M + ", entries processed: " + page.n_2);
        // After clearCache none of the three keys answers, so cached falls to zero.
        ImageLoader.clearCache();
        System.out.println("after clearCache, cache empty: " + (cached(keys) == 0));
    }

    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank TYPE_INT_RGB image of the given size, written as PNG, gives real decodable
        // bytes.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Polls every 50 ms up to 100 times, about five seconds, and reports whether the screen became
     * current instead of failing.
     */
    static boolean waitFor(Display display, Object screen) throws InterruptedException {
        for (int i = 0; i < 100 && display.getCurrent() != screen; i++)
            Thread.sleep(50);
        return display.getCurrent() == screen;
    }

    /** How many of the keys the cache answers. */
    static int cached(Object[] keys) {
        int n = 0;
        for (int i = 0; i < keys.length; i++)
            if (j.a_36(keys[i]) != null)
                n++;
        return n;
    }
}

/*
 * Tests ImageLoader on aj pages built in code, against the MIDlet that Phone starts, with real PNG
 * and GIF bytes from ImageIO. page builds a page in view with one tag and one box per image. get
 * asks getImage once, while decoded and cached poll with wake until the loader thread has
 * answered. The cases cover the miss-then-hit path, link images and bad indexes, scaling,
 * undecodable data, the flush setting, flagged and hidden pages, buildTable's keys with
 * clearCache, and where sizeFor takes the size from.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageLoaderTest extends Phone {
    static byte[] encoded(String format, int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    /** A page in view with one image tag per image, each sized by its box (width, height). */
    static aj page(int[] boxes, byte[]... images) {
        aj p = new aj();
        Object[] tags = new Object[images.length];
        for (int i = 0; i < images.length; i++) {
            p.e.addElement(images[i]);
            p.f.addElement(new Integer(i));
            // boxes holds width then height for each image, so image i's box is boxes[2i] by
            // boxes[2i+1], placed after 42 and 43.
            p.g.addElement(new int[] { 0x33, i, 42, boxes[2 * i], 43, boxes[2 * i + 1] });
            tags[i] = new byte[] { 1, (byte) i };
        }
        p.a_7 = new ah(null, tags);
        p.r_2 = true;
        p.i_6 = 240;
        p.j_6 = 320;
        return p;
    }

    static Image get(aj p, ah tag, int i) {
        return ImageLoader.getImage(p, tag, i, 0, i, new int[2], false);
    }

    /** Asks until the loader thread has decoded the image, waking it as the browser does. */
    static Image decoded(aj p, ah tag, int i) throws Exception {
        Image img = get(p, tag, i);
        // Up to 100 tries 50 ms apart; a null result means the loader had not answered within
        // about five seconds.
        for (int n = 0; n < 100 && img == null; n++) {
            ImageLoader.wake();
            Thread.sleep(50);
            img = get(p, tag, i);
        }
        return img;
    }

    static Object key(aj p, int i, int width, int height) {
        // Gives the key for image i in a width x height box, which is the same key getImage caches
        // it under.
        return ImageLoader.decodeData(p, i, new int[] { width, height });
    }

    static Image cached(Object key) throws Exception {
        for (int n = 0; n < 100 && j.a_36(key) == null; n++) {
            ImageLoader.wake();
            Thread.sleep(50);
        }
        return j.a_36(key);
    }

    static void assertSize(int width, int height, Image img) {
        assertEquals(width + "x" + height, img.getWidth() + "x" + img.getHeight());
    }

    @Test
    public void aMissIsQueuedAndTheNextCallHitsTheCache() throws Exception {
        // A 200x100 PNG in an 80x40 box is expected back at the box size, 80x40.
        aj p = page(new int[] { 80, 40 }, encoded("png", 200, 100));
        int repaints = j.a_27().M;
        // The first call misses and queues, so it returns null.
        assertNull(get(p, p.a_7, 0));
        Image img = cached(key(p, 0, 80, 40));
        assertSize(80, 40, img);
        // assertSame shows that the second call returns the cached object itself.
        assertSame(img, get(p, p.a_7, 0));
        // Decoding asked for at least one repaint, and the page's n_2 counts exactly the one
        // entry.
        assertTrue(j.a_27().M > repaints);
        assertEquals(1, p.n_2);
    }

    @Test
    public void linkImagesBadIndexesAndDroppedSlots() throws Exception {
        aj p = page(new int[] { 50, 50, 50, 50 }, encoded("png", 5, 5), encoded("png", 6, 6));
        p.d_2.setSize(2);
        p.d_2.setElementAt("ext:li: /DEVA/menu.png".getBytes(), 0);
        p.d_2.setElementAt("/DEVA/menu.png".getBytes(), 1);
        // d_2 entry 0 starts with ext:li: (with a space after the prefix) and comes back 16x16;
        // entry 1 lacks the prefix and gives null.
        assertSize(16, 16, ImageLoader.getImage(p, p.a_7, 0, 1, 0, null, false));
        assertNull(ImageLoader.getImage(p, p.a_7, 1, 1, 1, null, false));
        // Pointing f at index 2, past the two images, and nulling e's slot 1 each make getImage
        // return null.
        p.f.setElementAt(new Integer(2), 0);
        p.e.setElementAt(null, 1);
        assertNull(get(p, p.a_7, 0));
        assertNull(get(p, p.a_7, 1));
    }

    @Test
    public void decodeScalesByTheRule() throws Exception {
        // In 100x100 boxes a 20x20 PNG stays 20x20, because PNG data may keep a size under half
        // its box; a 50x10 PNG (50 is not under half) and a 10x10 GIF are scaled to 100x100.
        aj p = page(new int[] { 100, 100, 100, 100, 100, 100 }, encoded("png", 20, 20), encoded("png", 50, 10),
                encoded("gif", 10, 10));
        assertSize(20, 20, decoded(p, p.a_7, 0));
        assertSize(100, 100, decoded(p, p.a_7, 1));
        assertSize(100, 100, decoded(p, p.a_7, 2));
        // Bit 53 of the settings makes even a 10x12 PNG, which would keep its size, scale to its
        // 100x100 box; the finally block resets the settings.
        a.a().a_2 = 1L << 53;
        try {
            aj q = page(new int[] { 100, 100 }, encoded("png", 10, 12));
            assertSize(100, 100, decoded(q, q.a_7, 0));
        } finally {
            a.a().a_2 = 0;
        }
    }

    @Test
    public void undecodableDataDropsItsSlotAndCachesThePlaceholder() throws Exception {
        // For undecodable bytes the key answers with ab.a_3, the 1x1 placeholder, e's slot becomes
        // null, and a later getImage still returns null.
        aj p = page(new int[] { 50, 50 }, "not an image".getBytes());
        Object key = key(p, 0, 50, 50);
        assertNull(get(p, p.a_7, 0));
        assertSame(ab.a_3, cached(key));
        assertNull(p.e.elementAt(0));
        assertNull(get(p, p.a_7, 0));
    }

    @Test
    public void theFlushSettingEmptiesTheCacheBeforeThePass() throws Exception {
        aj p = page(new int[] { 50, 50 }, encoded("png", 7, 7));
        j.a("earlier", ab.a_3);
        // Flag 0x40000 in a.c makes the pass empty the cache first, so the entry stored under
        // "earlier" is gone after the decode.
        a.c = 0x40000;
        try {
            assertNotNull(decoded(p, p.a_7, 0));
        } finally {
            a.c = 0;
        }
        assertNull(j.a_36("earlier"));
    }

    @Test
    public void aFlaggedPageStopsThePassAndHiddenEntriesAreCountedOnly() throws Exception {
        int[] box = { 50, 50 };
        aj flagged = page(box, encoded("png", 11, 11)), after = page(box, encoded("png", 12, 12));
        // f_4 = 1 flags the page, and the pass stops there: the flagged page's n_2 stays 0 and
        // nothing is cached for the page queued after it.
        flagged.f_4 = 1;
        get(flagged, flagged.a_7, 0);
        get(after, after.a_7, 0);
        aj shown = page(box, encoded("png", 13, 13));
        // Decoding a later page shows the pass has run before the checks below.
        assertNotNull(decoded(shown, shown.a_7, 0));
        assertEquals(0, flagged.n_2);
        assertNull(j.a_36(key(after, 0, 50, 50)));
        aj hidden = page(box, encoded("png", 14, 14));
        // With e_2 at 1000 and j_6 at 1200 the entry is counted, so n_2 becomes 1, but nothing is
        // cached under its key.
        hidden.e_2 = 1000;
        hidden.j_6 = 1200;
        get(hidden, hidden.a_7, 0);
        shown = page(box, encoded("png", 15, 15));
        assertNotNull(decoded(shown, shown.a_7, 0));
        assertEquals(1, hidden.n_2);
        assertNull(j.a_36(key(hidden, 0, 50, 50)));
    }

    @Test
    public void tableHoldsTheKeysThatGetImageCachesUnderAndClearEmptiesThem() throws Exception {
        aj p = page(new int[] { 80, 40, 30, 30 }, encoded("png", 200, 100), encoded("png", 20, 21));
        // The second tag holds a text-drawn tag, which shows image 0 at its own size.
        aj.d_7 = new int[] { 0 };
        byte[] text = { 3, -1, 0, 'O', 'K' };
        // nested wraps the original second tag with the text tag as its child and takes its place
        // in the page's tag array.
        ah nested = new ah((byte[]) p.a_7.a_8[1], new Object[] { text });
        p.a_7.a_8[1] = nested;
        Hashtable table = ImageLoader.buildTable(p);
        // Three keys: image 0 at 80x40, image 1 at 30x30, and image 0 again at its own 200x100
        // through the nested tag.
        assertEquals(3, table.size());
        decoded(p, p.a_7, 0);
        decoded(p, p.a_7, 1);
        assertSize(200, 100, decoded(p, nested, 0));
        for (Enumeration keys = table.keys(); keys.hasMoreElements();)
            assertNotNull(j.a_36(keys.nextElement()));
        ImageLoader.clearCache();
        for (Enumeration keys = table.keys(); keys.hasMoreElements();)
            assertNull(j.a_36(keys.nextElement()));
        p.f_4 = 1;
        // For a flagged page buildTable returns null instead of a table.
        assertNull(ImageLoader.buildTable(p));
    }

    @Test
    public void sizeComesFromTheTagTheImageOrTheCaller() throws Exception {
        aj p = page(new int[] { 80, 40, 0, 40 }, encoded("png", 200, 100), encoded("png", 20, 10));
        byte[] first = (byte[]) p.a_7.a_8[0], second = (byte[]) p.a_7.a_8[1];
        // An 80x40 box is returned as it is, a box of width 0 makes the size come from the image
        // itself (20x10), and with r_2 false the caller's 1 and 2 are returned.
        assertArrayEquals(new int[] { 80, 40 }, ImageLoader.sizeFor(p, first, 0, 1, 2));
        assertArrayEquals(new int[] { 20, 10 }, ImageLoader.sizeFor(p, second, 1, 1, 2));
        p.r_2 = false;
        assertArrayEquals(new int[] { 1, 2 }, ImageLoader.sizeFor(p, first, 0, 1, 2));
    }
}

/*
 * Stand-in for the browser's image cache and page view (the browser is not here). The cache does
 * not know which page an entry came from, so flushing a page empties it all.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class j {
    static Hashtable b = new Hashtable();
    static j c = new j();
    /** The repaint requests so far. */
    public int M;

    public static Image a_36(Object key) {
        return (Image) b.get(key);
    }

    public static void a(Object key, Image img) {
        b.put(key, img);
    }

    public static void a(int unused, aj page) {
        b.clear();
    }

    public static j a_27() {
        return c;
    }

    public void M() {
        M++;
    }
}

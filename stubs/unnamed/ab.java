/*
 * Stand-in for the browser's helpers (the browser is not here): images are decoded by
 * Image.createImage, the rest works on the values given.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ab {
    /** The broken-image placeholder. */
    public static Image a_3 = Image.createImage(1, 1);

    public static boolean a_26(int flags, int bit) {
        return (flags & bit) != 0;
    }

    public static Image a_15(byte[] data, int length) {
        return Image.createImage(data, 0, length);
    }

    /** A copy of the image scaled to width x height, pixel by nearest pixel. */
    public static Image a(Image img, int width, int height) {
        int w = img.getWidth(), h = img.getHeight();
        int[] from = new int[w * h], to = new int[width * height];
        img.getRGB(from, 0, w, 0, 0, w, h);
        for (int i = 0; i < to.length; i++)
            to[i] = from[i / width * h / height * w + i % width * w / width];
        return Image.createRGBImage(to, width, height, true);
    }

    /** {width, height} of the encoded image; {0, 0} when there is no data or it is no image. */
    public static int[] a_16(byte[] data) {
        if (data == null)
            return new int[2];
        try {
            Image img = a_15(data, data.length);
            return new int[] { img.getWidth(), img.getHeight() };
        } catch (IllegalArgumentException e) {
            return new int[2];
        }
    }

    /** The cache key made of the bytes, their index and the size. */
    public static Long a(byte[] data, int index, int width, int height) {
        long key = index;
        for (int i = 0; i < data.length; i++)
            key = key * 31 + data[i];
        return new Long((key * 31 + width) * 31 + height);
    }

    /** Whether an image may keep a size under half its box: PNG data may. */
    public static boolean a_29(byte[] data) {
        return data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
    }

    public static String a_28(byte[] data) {
        return data == null ? null : new String(data);
    }

    public static boolean c_5(String s) {
        return s == null || s.length() == 0;
    }

    public static String b_12(String s) {
        return s.trim();
    }
}

/*
 * Stand-in for the browser's loaded page (the browser is not here): it holds what the caller put
 * in it. Attributes: 40 left, 41 top, 42 width, 43 height, 0x33 the document image.
 */
package unnamed;

import java.util.Vector;

public class aj {
    public Vector e = new Vector(), f = new Vector(), d_2 = new Vector();
    /** Per attribute position, its attribute and value pairs (int[]). */
    public Vector g = new Vector();
    public int f_4, e_2, n_2;
    public short c_4, i_6, j_6;
    public ah a_7;
    public ac a_11 = new ac(this);
    public ad a_19 = new ad(this);
    public boolean r_2;
    public static int[] d_7, k_5;

    /** Whether the child's box meets the bounds. */
    public boolean a(ah tag, int child, short left, int top, short right, short bottom, int unused) {
        int p = ah.a(a_19(tag, child));
        int x = ah.a(40, p, this, 0), y = ah.a(41, p, this, 0);
        return x < right && x + ah.a(42, p, this, 0) >= left && y < bottom && y + ah.a(43, p, this, 0) >= top;
    }

    /** Whether the document image shares the slot of an earlier one. */
    public boolean j_4(int image) {
        return f.indexOf(f.elementAt(image)) < image;
    }

    /** The slot that the document image shares. */
    public int a_39(int image) {
        return ((Integer) f.elementAt(image)).intValue();
    }

    /** Whether images are sized by their tag attributes. */
    public boolean r_2() {
        return r_2;
    }

    /** Whether the tag type is drawn with text. */
    public static boolean f_2(byte type) {
        return type == 3 || type == 4;
    }

    public static byte[] a_19(ah tag, int child) {
        Object c = tag.a_8[child];
        return c instanceof ah ? ((ah) c).b : (byte[]) c;
    }
}

/*
 * Stand-in for the browser's page tag (the browser is not here). A tag's data is
 * {type, attribute position or -1, table index, text...}; the attributes stand in the page
 * (aj.g). Children are tag data (byte[]) or nested tags, which may have data of their own.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class ah {
    public Object[] a_8;
    byte[] b;

    public ah(byte[] data, Object[] children) {
        b = data;
        a_8 = children;
    }

    /** The child's font height. */
    public int a_9(aj res, int child) {
        return Font.getDefaultFont().getHeight();
    }

    /** The tag's attribute position, -1 for none. */
    public static int a(byte[] tagData) {
        return tagData[1];
    }

    /** The attribute at that position in the page, else defaultValue. */
    public static int a(int attribute, int position, aj res, int defaultValue) {
        if (position >= 0) {
            int[] pairs = (int[]) res.g.elementAt(position);
            for (int i = 0; i < pairs.length; i += 2)
                if (pairs[i] == attribute)
                    return pairs[i + 1];
        }
        return defaultValue;
    }

    /** The image that a text-drawn tag selects from the table. */
    public static int a_12(byte[] tagData, int[] table, int offset) {
        return table[tagData[2] + offset];
    }

    /** The child's width: its text in the default font. */
    public static int a(aj res, ah tag, int child) {
        byte[] data = aj.a_19(tag, child);
        return Font.getDefaultFont().stringWidth(new String(data, 3, data.length - 3));
    }
}

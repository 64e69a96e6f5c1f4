/*
 * Stand-in for the browser's tag reader of a page (the browser is not here): it walks the page's
 * tags depth first.
 */
package unnamed;

public class ac {
    aj p;

    ac(aj page) {
        p = page;
    }

    /**
     * Moves the cursors to the next tag that shows an image and returns its data, null at the end.
     * Tags without such data are entered here; those with it are entered by the caller.
     */
    public byte[] a(ah root, long unused, int[] bounds, ah[] tag, int[] at, int unused2) {
        while (true) {
            if (++at[0] < tag[0].a_8.length) {
                byte[] data = aj.a_19(tag[0], at[0]);
                if (data != null && (ah.a(data) != -1 || aj.f_2(data[0])))
                    return data;
                if (tag[0].a_8[at[0]] instanceof ah) {
                    tag[0] = (ah) tag[0].a_8[at[0]];
                    at[0] = -1;
                }
            } else if (!up(root, tag, at)) {
                return null;
            }
        }
    }

    /** Moves the cursors to where the tag stands in its parent; false at the root. */
    static boolean up(ah t, ah[] tag, int[] at) {
        for (int i = 0; i < t.a_8.length; i++) {
            if (t.a_8[i] == tag[0]) {
                tag[0] = t;
                at[0] = i;
                return true;
            }
            if (t.a_8[i] instanceof ah && up((ah) t.a_8[i], tag, at))
                return true;
        }
        return false;
    }

    /** The stored bytes of the document image. */
    public byte[] a_4(int image) {
        return (byte[]) p.e.elementAt(((Integer) p.f.elementAt(image)).intValue());
    }
}

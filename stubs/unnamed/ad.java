/*
 * Stand-in for the browser's image types of a page (the browser is not here): answers come from
 * the page's attributes.
 */
package unnamed;

public class ad {
    aj p;

    ad(aj page) {
        p = page;
    }

    /** The attribute at the position (0x33: the document image), -1 when none. */
    public int a(int position, int attribute) {
        return ah.a(attribute, position, p, -1);
    }
}

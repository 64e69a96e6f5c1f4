/*
 * Stand-in for the browser's link images (the browser is not here): the name is a resource.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class ak {
    public static Image a_5(String name) {
        try {
            return Image.createImage(name);
        } catch (Exception e) {
            return null;
        }
    }
}

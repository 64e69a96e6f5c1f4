package unnamed;

import javax.microedition.lcdui.List;

/**
 * The List that the menu and the file browser are built on.
 */
public class bt extends List {
    public bt(String title, int listType) {
        super(title, listType);
    }
}

/*
 * Checks that bl's text methods act on its TextField, and that its ok button shows the menu with
 * the box kept in m.bd, so exit returns to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class TextBoxTest extends Phone {
    @Test
    public void methodsActOnTheFieldAndTheButtonOpensTheMenu() throws Exception {
        bl box = new bl("Link", "abc", 20, TextField.ANY);
        // Inserting "xy" at 3, the end of "abc", gives "abcxy" of size 5.
        box.insert("xy", 3);
        assertEquals("abcxy", box.getString());
        assertEquals(box.getString(), box.textField.getString());
        assertEquals(5, box.size());
        box.setMaxSize(8);
        box.setConstraints(TextField.URL);
        assertEquals(8, box.textField.getMaxSize());
        assertEquals(TextField.URL, box.getConstraints());
        m.display.setCurrent(box);
        shows(box);
        box.commandAction(box.ok, box.item);
        shows(m.list);
        assertSame(box, m.bd);
        m.commandAction(m.exit, m.list);
        shows(box);
        // Puts m.bd back to the list.
        m.bd = m.list;
    }
}

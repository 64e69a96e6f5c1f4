package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MenuTest extends Phone {
    @Test
    public void startShowsTheMenuWithItsNineEntries() {
        assertEquals("TK Pro Menu", m.list.getTitle());
        assertEquals(9, m.list.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i + 1 + ".", m.list.getString(i).substring(0, 2));
            assertSame(m.img, m.list.getImage(i));
        }
    }
}

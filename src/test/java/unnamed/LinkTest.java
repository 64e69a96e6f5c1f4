/*
 * Tests the menu's file browser on a memory card under the temporary home that Phone sets up.
 * Selecting the seventh menu entry opens m.file, choosing folders walks the path, and choosing a
 * JAD file shows its jar link in m.tb. choose selects a listed name and sends SELECT_COMMAND;
 * entries reads the list back. A .txt file is left out, while demo.jad and plain_jad are listed
 * next to ../.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class LinkTest extends Phone {
    /**
     * The MIDlet-Jar-URL value is what the text box should show.
     */
    static final String JAD = "MIDlet-Name: Demo\nMIDlet-Jar-URL: http://example.com/demo.jar\nMIDlet-Jar-Size: 10\n";

    @Test
    public void jarLinkOfAJadOnTheCard() throws Exception {
        File others = new File(card, "e/Others");
        others.mkdirs();
        write(new File(others, "demo.jad"), JAD);
        write(new File(others, "plain_jad"), "MIDlet-Name: Plain\n");
        write(new File(others, "notes.txt"), "x");
        m.display.setCurrent(m.list);
        // Index 6 is the seventh menu entry, which opens m.file.
        m.list.setSelectedIndex(6, true);
        m.commandAction(List.SELECT_COMMAND, m.list);
        shows(m.file);
        assertTrue(entries().containsAll(Arrays.asList("c/", "e/")));
        choose("e/");
        choose("Others/");
        assertEquals(new HashSet<String>(Arrays.asList("../", "demo.jad", "plain_jad")), new HashSet<String>(entries()));
        choose("demo.jad");
        shows(m.tb);
        assertEquals("http://example.com/demo.jar", m.tb.getString());
        // btf shows the saved screen m.bd again, here the file list.
        m.commandAction(m.btf, m.tb);
        shows(m.bd);
        choose("plain_jad");
        shows(m.tb);
        // A JAD without MIDlet-Jar-URL shows its whole text instead, here with a leading space.
        assertEquals(" MIDlet-Name: Plain\n", m.tb.getString());
    }

    @Test
    public void upAndBackClimbFoldersAndExitReturnsToTheMenu() throws Exception {
        new File(card, "e/Others/Games").mkdirs();
        // Starting from "/" clears whatever path an earlier test left.
        m.file.path = "/";
        m.file.ShowDir();
        choose("e/");
        choose("Others/");
        choose("Games/");
        assertEquals("e/Others/Games/", m.file.path);
        choose("../");
        assertEquals("e/Others/", m.file.path);
        // back climbs one folder, the same as ../, until the path is "/".
        m.file.commandAction(m.file.back, m.file);
        assertEquals("e/", m.file.path);
        m.file.commandAction(m.file.back, m.file);
        assertEquals("/", m.file.path);
        assertTrue(entries().contains("e/"));
        m.display.setCurrent(m.file);
        shows(m.file);
        m.file.commandAction(m.file.exit, m.file);
        shows(m.list);
    }

    static void choose(String entry) {
        // A missing name gives index -1, which setSelectedIndex rejects.
        m.file.setSelectedIndex(entries().indexOf(entry), true);
        m.file.commandAction(List.SELECT_COMMAND, m.file);
    }

    static java.util.List<String> entries() {
        java.util.List<String> names = new ArrayList<String>();
        for (int i = 0; i < m.file.size(); i++)
            names.add(m.file.getString(i));
        return names;
    }

    static void write(File f, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }
}

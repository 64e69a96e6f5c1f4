/*
 * Tests that the server and keep choices and the user agent are saved and come back, both through
 * recoverSetting and after a restart with file-backed record stores. It also tests that bq holds a
 * socket open until it is notified. The keep-alive case points m.kb at a local ServerSocket, so no
 * outside server is reached.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class SettingsTest extends Phone {
    @Test
    public void savedChoicesComeBack() throws Exception {
        m.serverlist.setSelectedIndex(3, true);
        m.keep.setSelectedIndex(1, true);
        // ok on keepf saves and answers with an Alert titled OK.
        m.commandAction(m.ok, m.keepf);
        for (int i = 0; i < 100 && !(m.display.getCurrent() instanceof Alert); i++)
            Thread.sleep(50);
        assertEquals("OK", ((Alert) m.display.getCurrent()).getTitle());
        // Changing the choices first shows that recoverSetting reads back the saved 3 and 1, not
        // the current values.
        m.serverlist.setSelectedIndex(0, true);
        m.keep.setSelectedIndex(0, true);
        m.save.recoverSetting();
        assertEquals(3, m.serverlist.getSelectedIndex());
        assertEquals(1, m.keep.getSelectedIndex());
    }

    @Test
    public void settingsAndUserAgentAreBackAtTheNextStart() throws Exception {
        m.serverlist.setSelectedIndex(2, true);
        // Kh\u00f4ng: the next start opens no connection to the servers named in the code.
        m.keep.setSelectedIndex(1, true);
        m.ua.setString("Nokia 515 test");
        m.commandAction(m.ok, m.ua);
        restart();
        assertEquals(2, m.serverlist.getSelectedIndex());
        // After restart, kb and ka hold the strings of the chosen entries, and the user agent is
        // in both the field and TkMenuMidlet.uas.
        assertEquals(m.serverlist.getString(2), m.kb);
        assertEquals(m.keep.getString(1), m.ka);
        assertEquals("Nokia 515 test", m.ua.getString());
        assertEquals("Nokia 515 test", TkMenuMidlet.uas);
    }

    @Test
    public void keepAliveHoldsTheConnectionUntilNotified() throws Exception {
        // Port 0 takes any free port, with a backlog of 1, on loopback; accept waits at most five
        // seconds for bq to connect.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        m.kb = "socket://127.0.0.1:" + server.getLocalPort();
        bq keepAlive = new bq(m);
        new Thread(keepAlive).start();
        Socket held = server.accept();
        held.setSoTimeout(300);
        try {
            // A read that times out after 300 ms means bq keeps the connection open without
            // sending or closing.
            held.getInputStream().read();
            fail("the connection is held");
        } catch (SocketTimeoutException stillHeld) {
        }
        int end = 0;
        // notify is sent while holding the monitor, as Object.notify requires, and retried up to
        // 50 times because bq may not be waiting yet; -1 from read means bq closed its end.
        for (int i = 0; i < 50 && end == 0; i++) {
            synchronized (keepAlive) {
                keepAlive.notify();
            }
            try {
                end = held.getInputStream().read();
            } catch (SocketTimeoutException notYet) {
            }
        }
        assertEquals(-1, end);
        server.close();
    }
}

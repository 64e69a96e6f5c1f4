/*
 * Thread that opens a socket to the address in midlet.kb and sets keep-alive, linger and delay
 * options. It then blocks in wait() on itself and closes the socket once notified or interrupted.
 * A failed open leaves the socket null, so only the close is skipped.
 */
package unnamed;

import MinhTV.Connector;

import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class bq extends Thread implements Runnable{
    public static boolean run = true;
    SocketConnection socket = null;
    TkMenuMidlet midlet;
    
    public final void run() {
        SocketConnection socket = null;
        try {
            socket = (SocketConnection) Connector.open(midlet.kb);
            socket.setSocketOption(SocketConnection.KEEPALIVE, 1);
            socket.setSocketOption(SocketConnection.LINGER, 1);
            socket.setSocketOption(SocketConnection.DELAY, 1);
        } catch (IOException e) {}
        try {
            synchronized (this) {
                // Holds the connection open until another thread calls notify on this object or
                // interrupts it.
                this.wait();
            }
        } catch (InterruptedException e) {}
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {}
    }

    public bq(TkMenuMidlet midlet){this.midlet = midlet;}
}

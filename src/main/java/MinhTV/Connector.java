/*
 * Passes a connection name straight to the MIDP Connector and returns its connection; an
 * IOException passes through to the caller.
 */
package MinhTV;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Opens connections through javax.microedition.io.Connector.
 */
public class Connector {
    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}

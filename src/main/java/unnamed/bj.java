/*
 * Returns the current system time in milliseconds.
 */
package unnamed;

/**
 * The clock.
 */
public class bj {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

/*
 * Stand-in for the browser's statistics (the browser is not here): it adds up what it is given.
 */
package unnamed;

public class bb {
    public static int l_4;
    public static long[] c = new long[8];

    public static void a(int stat, long n, boolean unused) {
        c[stat] += n;
    }
}

/*
 * Stand-in for the browser's settings (the browser is not here): each answer is what the caller
 * set in the field of the same name.
 */
package unnamed;

public class a {
    /** The flags that c reads. */
    public static int c;
    /** The settings that a_2 reads, one bit each. */
    public long a_2;
    static a b = new a();

    public static boolean c(int flag) {
        return (c & flag) != 0;
    }

    public static a a() {
        return b;
    }

    public boolean a_2(int setting) {
        return (a_2 >> setting & 1) != 0;
    }
}

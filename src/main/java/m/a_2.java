/*
 * Holds a fixed table of 13 int values shared through a static field, read by index.
 */
package m;

public final class a_2 {
    public static final int[] a = {16843071, 16843072, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710,
            2130968711, 2130968820, 2130968821, 2130968823, 2130968824, 2130968826};
}

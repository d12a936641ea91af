package u2;

/**
 * Size checks for targets.
 */
public final class j_2 {
    private j_2() {
    }

    /** Both sizes are positive, or the original-size marker Integer.MIN_VALUE. */
    public static boolean j(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}

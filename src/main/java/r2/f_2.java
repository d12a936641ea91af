package r2;

/**
 * Told the size a target wants, once it is known.
 */
public interface f_2 {
    void b(int width, int height);
}

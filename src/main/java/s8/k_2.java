package s8;

/**
 * The type with the single value a, used as "no result".
 */
public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {
    }
}

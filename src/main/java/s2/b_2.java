package s2;

/**
 * How a loaded resource appears in its target (the target copies in r2 only pass it on).
 */
public interface b_2<R> {
}

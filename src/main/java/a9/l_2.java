package a9;

/**
 * A function from P to R (the channel copies in l9 only name the type).
 */
public interface l_2<P, R> {
}

package u8;

/**
 * A continuation waiting for a value of type T (the channel copies in l9 only name the type).
 */
public interface d_2<T> {
}

package l9;

/**
 * The result of a receive: the element, or the closed token when the channel was closed.
 */
public final class h_2<T> {
    public final Object holder;

    public h_2(Object holder) {
        this.holder = holder;
    }
}

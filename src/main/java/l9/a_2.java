package l9;

/**
 * The base of a channel: it keeps the handler of elements that were sent but never delivered.
 * n and o tell whether the buffer is always empty and always full.
 */
public abstract class a_2<E> {
    public final a9.l_2<? super E, s8.k_2> onUndeliveredElement;

    public a_2(a9.l_2<? super E, s8.k_2> onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }

    public abstract boolean n();

    public abstract boolean o();
}

package l9;

/**
 * The base of a channel: it keeps the handler of elements that were sent but never delivered.
 * n and o tell whether the buffer is always empty and always full.
 */
public abstract class a_2<E> {
    public final kotlin.jvm.functions.Function1<? super E, kotlin.Unit> onUndeliveredElement;

    public a_2(kotlin.jvm.functions.Function1<? super E, kotlin.Unit> onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }

    public abstract boolean n();

    public abstract boolean o();
}

/*
 * Subclass of l9.a_2 that passes the undelivered-element callback to its parent and fixes both n
 * and o to return true.
 */
package l9;

public class t_2<E> extends l9.a_2<E> {
    public t_2(kotlin.jvm.functions.Function1<? super E, kotlin.Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final boolean n() {
        return true;
    }

    @Override
    public final boolean o() {
        return true;
    }
}

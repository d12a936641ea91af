/*
 * Generic over E: a takes a Throwable handler, b takes a cause and returns a boolean, l returns a
 * boolean, and offer takes an element.
 */
package l9;

public interface v_2<E> {
    void a(kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler);

    boolean b(Throwable cause);

    boolean l();

    boolean offer(E element);
}

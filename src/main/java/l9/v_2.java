package l9;

public interface v_2<E> {
    /**
     * The handler is given a Throwable, which may be the closing cause.
     */
    void a(a9.l_2<? super Throwable, s8.k_2> handler);

    boolean b(Throwable cause);

    boolean l();

    boolean offer(E element);
}

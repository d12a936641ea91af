/*
 * Generic over E: a takes an element and an o9.h_2.b_2 and returns an o9.r_2; c takes nothing; d
 * takes an element.
 */
package l9;

public interface s_2<E> {
    o9.r_2 a(E element, o9.h_2.b_2 prepareOp);

    Object c();

    void d(E element);
}

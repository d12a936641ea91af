/*
 * Abstract o9.h_2 subclass declaring four methods that subclasses must supply: w, x, y taking an
 * i_2, and z taking a b_2.
 */
package l9;

public abstract class u_2 extends o9.h_2 {
    public abstract void w();

    public abstract Object x();

    public abstract void y(i_2<?> closed);

    public abstract o9.r_2 z(o9.h_2.b_2 prepareOp);
}

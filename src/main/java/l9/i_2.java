package l9;

/**
 * The token a closed channel holds, with the cause it was closed with.
 */
public class i_2<E> extends o9.h_2 {
    public final Throwable closeCause;

    public i_2(Throwable closeCause) {
        this.closeCause = closeCause;
    }
}

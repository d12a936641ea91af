/*
 * Declares two operations: c takes a CancellationException cause, and j takes a Continuation
 * expecting an h_2 of E.
 */
package l9;

import java.util.concurrent.CancellationException;

public interface r_2<E> {
    void c(CancellationException cause);

    Object j(kotlin.coroutines.Continuation<? super h_2<? extends E>> continuation);
}

/*
 * Updates each thread context element in the context, storing each element and its returned state
 * in the shared ThreadState in fold order.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object UpdateThreadStateFold : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(acc: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadElement = element as ThreadContextElement<Any?>
            val state = threadElement.updateThreadContext(acc.context)
            acc.values[acc.index] = state
            // The index advances only here, after both arrays are written, so slot i pairs an
            // element with its state for reverse restore.
            acc.elements[acc.index++] = threadElement
        }
        return acc
    }
}

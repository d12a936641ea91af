/*
 * Counts thread context elements while folding a context from 0, yielding 0, the lone element
 * itself, or a count from two up.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object CountAllFold : (Any, CoroutineContext.Element) -> Any {
    override fun invoke(acc: Any, element: CoroutineContext.Element) = if (element is ThreadContextElement<*>) {
        val current = acc as? Int ?: 1
        // A lone element replaces 0; the next one sees a non-Int, counts it as 1 and returns 2.
        if (current == 0) element else current + 1
    } else acc
}

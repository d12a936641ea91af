/*
 * Folds a context from null to find its first thread context element, which restores state when
 * only one element was updated.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object FindThreadElementFold : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    // Keeps the first thread context element found
    override fun invoke(acc: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? =
        if (acc == null && element is ThreadContextElement<*>) element else acc
}

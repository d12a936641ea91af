package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val noThreadElements: Any = Symbol("NO_THREAD_ELEMENTS")

/**
 * Restores thread context for the element that handled [updateThreadContext].
 */
internal fun CoroutineContext.restoreThreadContext(oldState: Any) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        val threadContexts = oldState.elements
        val threadStates = oldState.values

        // Restore in reverse order of the updates
        for (i in threadContexts.indices.reversed()) {
            threadContexts[i]!!.restoreThreadContext(this, threadStates[i])
        }
        return
    }

    @Suppress("UNCHECKED_CAST")
    (fold(null, FindThreadElementFold) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
}

/**
 * Updates thread context for all [ThreadContextElement] in this context.
 * The receiver is CoroutineContext the element is going to run in.
 *
 * The argument [oldState] is the result of counting the elements (a count or the single element);
 * null is passed to count them here.
 */
internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val threadContextElements = if (oldState == null) {
        fold(0, CountAllFold)
    } else {
        oldState
    }
    return when {
        threadContextElements == 0 -> noThreadElements
        threadContextElements is Int -> fold(ThreadState(this, threadContextElements), UpdateThreadStateFold)
        else -> (threadContextElements as ThreadContextElement<*>).updateThreadContext(this)
    }
}

package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The states of the thread context elements of [context], filled in element by element: the
 * element at each index and the state its update returned.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}

/** A unique marker value, named for debugging. */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}

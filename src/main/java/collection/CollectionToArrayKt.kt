package collection

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    // size may not match what the iterator yields, so an empty iterator is checked as well.
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        // check if we need to grow
        if (i >= result.size) {
            // The array is full, and it grows only if the iterator still has elements.
            if (!it.hasNext()) return result

            // grow by 50%
            var newSize = (i * 3 + 1) ushr 1
            // For example, i = 10 grows to 31 ushr 1 = 15. Near Int.MAX_VALUE, i * 3 + 1 overflows
            // and the result can fall to i or below, so the size is capped at Int.MAX_VALUE - 2.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // The iterator ended before the array filled, so the copy drops the unused trailing
            // slots.
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = size
    // For an empty source the caller's array is returned with its first slot nulled to mark the
    // end.
    if (size == 0) return array.apply { if (isNotEmpty()) array[0] = null }
    val it = iterator()
    if (!it.hasNext()) return array.apply { if (isNotEmpty()) array[0] = null }
    // reuse the given array if it is large enough, otherwise allocate one of the same component type
    var result = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        // check if we need to grow
        if (i >= result.size) {
            if (!it.hasNext()) return result

            // grow by 50%
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            if (result === array) {
                array[i] = null // null-terminate
                return array
            } else {
                // result was newly allocated; trim it to the filled size
                return result.copyOf(i)
            }
        }
    }
}

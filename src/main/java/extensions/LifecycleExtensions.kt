@file:JvmName("LifecycleExtensions")

package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes for as long as the owner lives (a fragment's view, for a fragment); null values are not
 * passed on.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Any?) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    liveData.observe(owner) { value -> if (value != null) observer(value) }
}

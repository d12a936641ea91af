package root

import androidx.fragment.app.Fragment

/**
 * What the screens ask of the host activity: open a screen, go back, and guard the back press.
 */
interface RootNavigator {

    fun navigateTo(fragment: Fragment, enter: Int?, exit: Int?)

    /** The handler returns true when it took the back press itself. */
    fun setBackHandler(backHandler: (() -> Boolean)?)

    fun onBackNavigation()

    fun onBackPressed()
}

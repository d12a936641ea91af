package root

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.domain.repository.AuthRepository.AuthState
import app.ui.notes.MainFragment
import co.milero.winenotes.R

/**
 * Shows the notes list as the first screen, outside the back stack, whenever a user signs in, so
 * the list is that user's. A recreated activity keeps the screens it had.
 */
class RootStateObserver(
    private val savedInstanceState: Bundle?,
    private val activity: FragmentActivity
) : (AuthState) -> Unit {
    override fun invoke(state: AuthState) {
        if (state == AuthState.AUTHORIZED && savedInstanceState == null) {
            activity.supportFragmentManager.beginTransaction().replace(R.id.layoutContainer, MainFragment()).commit()
        }
    }
}

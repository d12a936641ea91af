package app.data.repository

import app.domain.repository.AuthRepository.AuthState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends AUTHORIZED or UNAUTHORIZED into the flow on every auth state change.
 */
class AuthListener(private val scope: ProducerScope<AuthState>) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        scope.offer(if (auth.currentUser != null) AuthState.AUTHORIZED else AuthState.UNAUTHORIZED)
    }
}

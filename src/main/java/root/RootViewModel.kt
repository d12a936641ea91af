package root

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.AuthRepository
import app.domain.repository.AuthRepository.AuthState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Signs in anonymously when nobody is signed in, then tells whether a user is signed in, again on
 * every sign-in (a Google login changes the user).
 */
class RootViewModel(private val authRepository: AuthRepository) : ViewModel() {
    @JvmField
    val state = MutableLiveData<AuthState>()

    init {
        viewModelScope.launch {
            if (!authRepository.isAuthorized()) authRepository.loginAnonymous()
            authRepository.observeAuthorization().collect { state.value = it }
        }
    }
}

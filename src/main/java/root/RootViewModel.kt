package root

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.AuthRepository
import app.domain.repository.AuthRepository.AuthState
import kotlinx.coroutines.launch

/**
 * Signs in anonymously when nobody is signed in, then tells whether a user is signed in.
 */
class RootViewModel(private val authRepository: AuthRepository) : ViewModel() {
    @JvmField
    val state = MutableLiveData<AuthState>()

    init {
        viewModelScope.launch {
            if (!authRepository.isAuthorized()) authRepository.loginAnonymous()
            state.value = if (authRepository.isAuthorized()) AuthState.AUTHORIZED else AuthState.UNAUTHORIZED
        }
    }
}

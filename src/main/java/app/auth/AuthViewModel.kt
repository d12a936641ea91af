package app.auth

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.AuthRepository
import app.domain.result.AuthResult
import app.livedata.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(var repository: AuthRepository) : ViewModel() {

    // LiveData objects to hold the state of the authentication result
    val linkSuccess = MutableLiveData<Boolean>()
    val photoUrl = MutableLiveData<Uri>()
    val error = MutableLiveData<Throwable>()
    @JvmField
    val progressLiveData = MutableLiveData<Boolean>()
    val messageEvent = LiveEvent<String>()

    /**
     * Login the user using a Google IdToken
     * @param idToken String the google id token
     */
    fun loginGoogle(idToken: String) {
        // Launch coroutine in View Model Scope
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.loginGoogle(idToken)
            }

            // On success load the profile photo, otherwise publish the error
            if (result is AuthResult.AuthSuccess<*>) {
                loadProfilePhotoUrl()
            } else if (result is AuthResult.AuthFailure<*>) {
                val failureEx = result.exception
                error.value = failureEx
            }
            progressLiveData.value = false
        }
    }

    /**
     * Load the current profile picture URL
     */
    fun loadProfilePhotoUrl() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                photoUrl.postValue(repository.getPhotoUrl())
            }
        }
    }

}

package app.auth

import app.domain.exception.AuthException
import app.domain.result.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Links a Google account using the given id token.
 * On success the profile photo is reloaded; on an [AuthException] the token is
 * published as a message event together with the error.
 */
suspend fun AuthViewModel.linkGoogleCoroutine(idToken: String) {
    val result = withContext(Dispatchers.IO) {
        repository.linkGoogle(idToken = idToken)
    }
    when (result) {
        is AuthResult.AuthSuccess -> {
            loadProfilePhotoUrl()
        }
        is AuthResult.AuthFailure -> {
            if (result.exception is AuthException) {
                messageEvent.value = idToken
                error.value = result.exception
            }
        }
    }
}

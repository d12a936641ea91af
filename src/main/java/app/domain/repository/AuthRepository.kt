/*
 * Authentication operations: checking and observing sign-in state, Google sign-in and account
 * linking, anonymous sign-in, and reading the user's id and photo.
 */
package app.domain.repository

import android.net.Uri
import app.domain.result.AuthResult
import kotlinx.coroutines.flow.Flow

interface AuthRepository {

    enum class AuthState { AUTHORIZED, UNAUTHORIZED }

    suspend fun isAuthorized(): Boolean

    suspend fun getPhotoUrl(): Uri?

    suspend fun observeAuthorization(): Flow<AuthState>

    suspend fun loginGoogle(token: String): AuthResult<Unit>

    fun getUid(): String

    fun hasGoogleProvider(): Boolean

    suspend fun linkGoogle(idToken: String): AuthResult<Unit>

    suspend fun loginAnonymous()
}

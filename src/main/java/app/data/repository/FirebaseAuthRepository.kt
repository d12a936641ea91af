/*
 * Exposes the FirebaseAuth user to the domain layer through AuthRepository: sign-in state, Google
 * photo and provider checks, the uid, and Google or anonymous sign-in. Google operations turn an
 * ID token into a credential and report the outcome as an AuthResult instead of throwing, while
 * getUid throws when nobody is signed in. observeAuthorization bridges auth state callbacks into a
 * Flow that stays registered until its collector cancels.
 */
package app.data.repository

import android.net.Uri
import app.domain.exception.AuthException
import app.domain.repository.AuthRepository
import app.domain.result.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class FirebaseAuthRepository(private val auth: FirebaseAuth) : AuthRepository {

    override suspend fun isAuthorized() = auth.currentUser != null

    /**
     * Uses the first Google provider entry; null when signed out, without a Google entry, or
     * without a photo.
     */
    override suspend fun getPhotoUrl(): Uri? {
        return auth.currentUser?.providerData
            ?.firstOrNull { it.providerId == GoogleAuthProvider.PROVIDER_ID }?.photoUrl
    }

    override suspend fun observeAuthorization(): Flow<AuthRepository.AuthState> =
        callbackFlow {
            val listener = AuthListener(this)
            try {
                auth.addAuthStateListener(listener)
            } catch (e: Throwable) {
                // If registration throws, emits UNAUTHORIZED and the flow still waits for
                // cancellation.
                offer(AuthRepository.AuthState.UNAUTHORIZED)
            }
            awaitClose { auth.removeAuthStateListener(listener) }
        }

    override suspend fun loginGoogle(token: String): AuthResult<Unit> {
        return try {
            // The null second argument is the access token, so only the ID token backs the
            // credential.
            auth.signInWithCredential(GoogleAuthProvider.getCredential(token, null)).await()
            AuthResult.AuthSuccess(Unit)
        } catch (e: Throwable) {
            AuthResult.AuthFailure(e)
        }
    }

    /**
     * Throws instead of returning null, so callers should check isAuthorized first.
     */
    override fun getUid() = auth.currentUser?.uid ?: throw IllegalStateException("User not authorized")

    override fun hasGoogleProvider(): Boolean {
        return auth.currentUser?.providerData
            ?.any { it.providerId == GoogleAuthProvider.PROVIDER_ID }
            ?: false
    }

    override suspend fun linkGoogle(token: String): AuthResult<Unit> {
        return try {
            (auth.currentUser ?: throw IllegalStateException("User not authorized")).linkWithCredential(GoogleAuthProvider.getCredential(token, null)).await()
            AuthResult.AuthSuccess(Unit)
        } catch (e: Throwable) {
            // A Google account already linked to another user surfaces as AuthException. Any
            // other error passes through unchanged.
            val error = if (e is FirebaseAuthUserCollisionException) {
                AuthException()
            } else e
            AuthResult.AuthFailure(error)
        }
    }

    override suspend fun loginAnonymous() {
        // Failures are caught here and not rethrown, so the caller returns normally either way.
        try {
            auth.signInAnonymously().await()
        } catch (e: Exception) {
            la.a_2.a(e, "signInAnonymously:failure")
        }
    }
}

/*
 * Stand-in for Firebase Authentication (not served here): the members the app calls, working in
 * memory. Users are signed in anonymously or with a Google credential; a Google id token is read
 * as a JWT whose payload gives the account ("sub") and its photo ("picture"). A Google account
 * belongs to at most one user, so linking it to a second user fails with a collision.
 */
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    internal val googleUsers = HashMap<String, FirebaseUser>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Like Firebase, a new listener is told the current state at once. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(this, UUID.randomUUID().toString()))

    /** Signs in the user that owns the Google account, creating one on its first sign-in. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = try {
            synchronized(googleUsers) {
                googleUsers.getOrPut(credential.subject()) {
                    FirebaseUser(this, UUID.randomUUID().toString()).also { it.addProvider(credential) }
                }
            }
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        return signIn(user)
    }

    fun signOut() {
        currentUser = null
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) {

    val providerData: MutableList<UserInfo> = CopyOnWriteArrayList()

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = try {
        synchronized(auth.googleUsers) {
            val owner = auth.googleUsers[credential.subject()]
            if (owner != null && owner !== this) {
                throw FirebaseAuthUserCollisionException(
                    "ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This credential is already associated with a different user account."
                )
            }
            if (owner == null) addProvider(credential)
        }
        Tasks.forResult(AuthResult(this))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    internal fun addProvider(credential: AuthCredential) {
        auth.googleUsers[credential.subject()] = this
        providerData += UserInfo(credential.provider, credential.claim("picture")?.let { Uri.parse(it) })
    }
}

data class UserInfo(val providerId: String, val photoUrl: Uri?)

class AuthResult(val user: FirebaseUser)

class AuthCredential internal constructor(val provider: String, private val idToken: String) {

    private val claims: JSONObject? by lazy {
        try {
            val payload = idToken.split('.')[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            null
        }
    }

    internal fun claim(name: String): String? = claims?.optString(name)?.takeIf { it.isNotEmpty() }

    internal fun subject(): String =
        claim("sub") ?: throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The id token is malformed.")
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken.orEmpty())
}

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class FirebaseAuthUserCollisionException(code: String, message: String) : FirebaseAuthException(code, message)

class FirebaseAuthInvalidCredentialsException(code: String, message: String) : FirebaseAuthException(code, message)

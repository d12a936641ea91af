/*
 * Stand-in for the Google sign-in client (play-services-auth, not served here), written from the
 * app's callers: it builds the intent of the sign-in screen and signs nobody in.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SignInClient(@JvmField val context: Context, @JvmField val options: GoogleSignInOptions) {
    private var signInMode = 0

    /** Picks how to sign in; here Google Play services are taken as present (mode 4). */
    fun prepare() {
        if (signInMode == 0) signInMode = 4
    }

    fun getSignInMode() = signInMode
}

/** An extension of the sign-in options, keyed by its type. */
interface SignInOptionsExtension {
    val extensionType: Int
}

object SignInIntents {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"

    @JvmField
    val logger = SignInLogger("SignInIntents")

    /** The intent of the sign-in screen, carrying the options. */
    @JvmStatic
    fun getSignInIntent(context: Context, options: GoogleSignInOptions): Intent =
        Intent(ACTION_SIGN_IN).setPackage(context.packageName).putExtra("config", options)
}

class SignInLogger(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }
}

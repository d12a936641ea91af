/*
 * Stand-in for Google Sign-In (play-services-auth, not served here), written from the app's
 * callers. It signs nobody in by itself: the sign-in screen's answer is the result Intent that the
 * caller of startActivityForResult gets back, and only a test's own call puts an account (with its
 * id token) into it.
 */
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Serializable

/** The signed-in Google account, as the sign-in screen returns it. */
class GoogleSignInAccount(val idToken: String?) : Serializable

object GoogleSignIn {
    /** The result extra that holds the account; a result without it is a cancelled sign-in. */
    const val EXTRA_ACCOUNT = "googleSignInAccount"

    /** 12501 is the status code of a sign-in that the user cancelled. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        (data?.getSerializableExtra(EXTRA_ACCOUNT) as? GoogleSignInAccount)?.let { Tasks.forResult(it) }
            ?: Tasks.forException(ApiException(Status(12501)))
}

/**
 * What the sign-in asks for. The fields carry the names the app's caller reads them by: r the
 * scopes, s the account, u/v the server auth code flags, w the server client id, x the hosted
 * domain, y the extensions, z the log session id; F is the default sign-in and B to E the scopes
 * it adds or drops.
 */
class GoogleSignInOptions(
    @JvmField val version: Int,
    @JvmField val r: ArrayList<Scope>,
    @JvmField val s: Account?,
    @JvmField val idTokenRequested: Boolean,
    @JvmField val u: Boolean,
    @JvmField val v: Boolean,
    @JvmField val w: String?,
    @JvmField val x: String?,
    @JvmField val extensions: Map<Int, app.auth.SignInOptionsExtension>,
    @JvmField val z: String?
) : Serializable {
    @JvmField
    val y: ArrayList<app.auth.SignInOptionsExtension> = ArrayList(extensions.values)

    companion object {
        @JvmField val B = Scope("email")
        @JvmField val C = Scope("openid")
        @JvmField val D = Scope("https://www.googleapis.com/auth/games")
        @JvmField val E = Scope("https://www.googleapis.com/auth/games_lite")
        @JvmField val F = GoogleSignInOptions(3, arrayListOf(Scope("profile")), null, false, false, false, null, null, emptyMap(), null)

        /** The extensions by their type. */
        @JvmStatic
        fun H(extensions: List<app.auth.SignInOptionsExtension>?): Map<Int, app.auth.SignInOptionsExtension> =
            extensions.orEmpty().associateBy { it.extensionType }
    }
}

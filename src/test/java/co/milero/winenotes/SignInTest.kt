/*
 * Tests Google sign-in from the notes list. Linking keeps the anonymous uid and its notes and
 * shows the account picture. An account that already holds data triggers a prompt, where the
 * cancel button keeps the local notes and OK switches to the account's notes. A cancelled sign-in
 * hides the progress layout. token builds an id token, and signIn taps login, checks the progress
 * layout and the launched action, then replies with OK and the account or with CANCELED and no
 * data. listed waits until the list shows exactly count rows.
 */
package co.milero.winenotes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.FirebaseAuthRepository
import app.data.repository.FirebaseDataRepository
import app.ui.notes.MainFragment
import co.milero.winenotes.domain.entity.Note
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    @After
    fun stop() {
        stopKoin()
    }

    /** An id token as Google signs it, for the account [subject] with a picture that Glide can load. */
    private fun token(subject: String): String {
        // An 8 by 8 PNG is embedded as a base64 data URL, so the picture claim can be loaded
        // straight from the token.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        val payload = """{"sub":"$subject","picture":"$picture"}"""
        // The token has three dot-separated segments, with only the middle one built here. The
        // payload is URL-safe base64 without padding or line breaks, as JWT segments are.
        return "e30." + Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
    }

    /** Taps login and answers the sign-in screen with [account], or cancels it when null. */
    private fun FragmentActivity.signIn(account: GoogleSignInAccount?) {
        find(R.id.buttonLogin).performClick()
        // Progress shows as soon as login is tapped, before any answer arrives.
        assertEquals(View.VISIBLE, find(R.id.layoutProgress).visibility)
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(app.auth.SignInIntents.ACTION_SIGN_IN, started.intent.action)
        val data = account?.let { Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, it) }
        // A null account means cancel: RESULT_CANCELED with null data.
        shadowOf(this).receiveResult(started.intent, if (account == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    private fun FragmentActivity.listed(count: Int): RecyclerView {
        val list = find(R.id.recyclerNotes) as RecyclerView
        waitFor("$count notes") { list.childCount == count && list.adapter!!.itemCount == count }
        return list
    }

    @Test
    fun linkingKeepsTheNotesAndShowsTheAvatar() {
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 1))
        val activity = startApp()
        activity.listed(1)
        // Linking must keep this anonymous uid, so the note stored under it stays listed.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val initial = (activity.find(R.id.buttonLogin) as ImageView).drawable
        activity.signIn(GoogleSignInAccount(token("new-account")))
        // !== compares identity, so any new drawable counts as the avatar having replaced the
        // initial icon.
        waitFor("avatar") { (activity.find(R.id.buttonLogin) as ImageView).drawable !== initial }
        assertEquals(View.GONE, activity.find(R.id.layoutProgress).visibility)
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        activity.listed(1)
    }

    @Test
    fun anExistingAccountAsksFirstAndOkShowsItsNotes() {
        val existing = token("existing-account")
        // Before launch, the existing Google account is signed in and given its own note, Barolo,
        // so that account already holds data when the app tries to link to it.
        runBlocking {
            val auth = FirebaseAuth.getInstance()
            auth.signInWithCredential(GoogleAuthProvider.getCredential(existing, null))
            FirebaseDataRepository(FirebaseFirestore.getInstance(), FirebaseAuthRepository(auth))
                .saveNote(Note(uid = "g1", name = "Barolo", timestamp = 1))
        }
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 1, wineColor = Note.WineColor.RED, wineType = Note.WineType.DRY))
        val activity = startApp()
        activity.listed(1)

        activity.signIn(GoogleSignInAccount(existing))
        // Answering the prompt with the cancel button keeps the local notes, so Rioja is the only
        // stored note.
        activity.answerDialog(AlertDialog.BUTTON_NEGATIVE)
        waitFor("progress hidden") { activity.find(R.id.layoutProgress).visibility == View.GONE }
        assertEquals("Rioja", storedNotes().single().name)
        // The note screen's own dialogs must leave the list's answer to the sign-in prompt alone.
        activity.openNote { activity.listed(1).getChildAt(0).performClick() }
        activity.onBackPressed()
        waitFor("list") { activity.screen() is MainFragment }

        // Signing in again asks again. Accepting switches to the account, and the list shows
        // Barolo.
        activity.signIn(GoogleSignInAccount(existing))
        activity.answerDialog(AlertDialog.BUTTON_POSITIVE)
        waitFor("the account's notes") {
            activity.screen() is MainFragment && activity.find(R.id.recyclerNotes).let { it is RecyclerView && it.childCount == 1 } &&
                (activity.find(R.id.recyclerNotes) as RecyclerView).getChildAt(0).findViewById<android.widget.TextView>(R.id.textName).text == "Barolo"
        }
        assertNotSame(View.VISIBLE, activity.find(R.id.layoutProgress).visibility)
    }

    @Test
    fun aCancelledSignInHidesTheProgress() {
        storeNotesBeforeStart()
        val activity = startApp()
        activity.signIn(null)
        waitFor("progress hidden") { activity.find(R.id.layoutProgress).visibility == View.GONE }
    }
}

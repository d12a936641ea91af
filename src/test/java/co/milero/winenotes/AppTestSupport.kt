package co.milero.winenotes

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.data.repository.FirebaseAuthRepository
import app.data.repository.FirebaseDataRepository
import co.milero.winenotes.domain.entity.Note
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs the main looper until the condition holds; background work gets a few seconds. */
fun waitFor(what: String = "condition", condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Starts the app as the launcher does: the launcher activity of the manifest, on a new process state. */
fun startApp(): FragmentActivity {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(launch.component!!.className) as Class<FragmentActivity>
    val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
    waitFor("first screen") { activity.screen() != null }
    return activity
}

fun FragmentActivity.screen(): Fragment? =
    supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null }

fun FragmentActivity.find(id: Int): View = screen()!!.requireView().findViewById(id)

/** Stores notes for a user signed in anonymously before the app starts. */
fun storeNotesBeforeStart(vararg notes: Note) = runBlocking {
    val auth = FirebaseAuth.getInstance()
    auth.signOut()
    auth.signInAnonymously()
    val repository = FirebaseDataRepository(FirebaseFirestore.getInstance(), FirebaseAuthRepository(auth))
    notes.forEach { repository.saveNote(it.copy(uid = it.uid ?: repository.newNoteId(), noteType = Note.NoteType.WINE)) }
}

fun FragmentActivity.writePng(name: String) {
    val root = window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target").mkdirs()
    File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The notes of the signed-in user, as stored. */
fun storedNotes(): List<Note> = runBlocking {
    FirebaseDataRepository(FirebaseFirestore.getInstance(), FirebaseAuthRepository(FirebaseAuth.getInstance()))
        .observeNotes().first()
}

fun FragmentActivity.openNote(open: () -> Unit): app.notes.WineNoteFragment {
    open()
    waitFor("note form") { (screen() as? app.notes.WineNoteFragment)?.view?.findViewById<View>(R.id.layoutContent)?.visibility == View.VISIBLE }
    return screen() as app.notes.WineNoteFragment
}

fun FragmentActivity.type(id: Int, text: String) {
    (find(id) as com.google.android.material.textfield.TextInputLayout).editText!!.setText(text)
}

/** Runs until the list shows the screen again and the store holds the expected number of notes. */
fun FragmentActivity.backToListWith(count: Int) {
    waitFor("list with $count notes") { screen() is app.ui.notes.MainFragment && storedNotes().size == count }
}

/** Answers the alert dialog among [fragments] (the activity's, unless a screen shows its own). */
fun FragmentActivity.answerDialog(button: Int, fragments: () -> List<Fragment> = { supportFragmentManager.fragments }) {
    val dialogs = { fragments().filterIsInstance<androidx.fragment.app.DialogFragment>() }
    waitFor("dialog") { dialogs().isNotEmpty() }
    (dialogs().first().dialog as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
    waitFor("dialog gone") { dialogs().isEmpty() }
}

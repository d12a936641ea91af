/*
 * Runs the app under Robolectric from launch through the notes list. It covers three cases: an
 * anonymous sign-in on an empty store, stored notes shown as cards and then as list rows, and
 * opening a note while the status-bar colour follows the screen. Each test seeds notes with
 * storeNotesBeforeStart before startApp, then checks the view tree through waitFor conditions,
 * since loading and screen changes finish after the calls that start them. Koin is stopped after
 * every test so the next startApp can start it again in the same JVM.
 */
package co.milero.winenotes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.notes.WineNoteFragment
import app.ui.notes.MainFragment
import co.milero.winenotes.domain.entity.Note
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotesListTest {

    @After
    fun stop() {
        stopKoin()
    }

    /** Also the start command of the README: it leaves a picture of the first screen in target/. */
    @Test
    fun freshStartSignsInAnonymouslyAndShowsTheNotesList() {
        // Signing out first means no user exists at launch. A non-null user with empty
        // providerData afterwards can then only come from an anonymous sign-in made by the app.
        FirebaseAuth.getInstance().signOut()
        val activity = startApp()
        assertTrue(activity.screen() is MainFragment)
        val user = FirebaseAuth.getInstance().currentUser
        assertNotNull(user)
        assertTrue(user!!.providerData.isEmpty())
        // The empty view is awaited because the notes query answers after launch. Once it shows,
        // the progress layout must already be hidden.
        waitFor("empty view") { activity.find(R.id.viewEmpty).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.find(R.id.layoutProgress).visibility)
        activity.writePng("first-screen")
    }

    @Test
    fun storedNotesShowAsCardsThenAsListAfterTheToggle() {
        // Timestamps 1 and 2 fix the order. The later assertion of Rioja before Barolo means the
        // lower timestamp is listed first.
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 1), Note(name = "Barolo", timestamp = 2))
        val activity = startApp()
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("two notes") { list.adapter?.itemCount == 2 && list.childCount == 2 }
        assertTrue(list.layoutManager is StaggeredGridLayoutManager)
        assertEquals(View.GONE, activity.find(R.id.viewEmpty).visibility)

        // The view-mode button swaps the staggered grid for a LinearLayoutManager. The wait also
        // needs two children, so the rows are laid out before their names are read.
        activity.find(R.id.buttonViewMode).performClick()
        waitFor("list rows") { list.layoutManager is LinearLayoutManager && list.childCount == 2 }
        val names = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.textName).text.toString() }
        assertEquals(listOf("Rioja", "Barolo"), names)
    }

    @Test
    fun tappingANoteOpensItInTheNoteScreenAndTheStatusBarFollows() {
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 1, wineColor = Note.WineColor.RED, wineType = Note.WineType.DRY))
        val activity = startApp()
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("the note") { list.childCount == 1 }
        // The list screen keeps a transparent status bar and the note screen sets colorBackground.
        // Going back must restore transparent.
        val transparent = activity.getColor(R.color.transparent)
        assertEquals(transparent, activity.window.statusBarColor)
        list.getChildAt(0).performClick()
        waitFor("note screen") { activity.screen() is WineNoteFragment }
        assertEquals("Rioja", (activity.screen() as WineNoteFragment).note!!.name)
        assertEquals(activity.getColor(R.color.colorBackground), activity.window.statusBarColor)
        activity.onBackPressed()
        waitFor("list again") { activity.screen() is MainFragment && activity.window.statusBarColor == transparent }
    }
}

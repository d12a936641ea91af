/*
 * Drives the note editor through the whole app on Robolectric: each test stores notes for an
 * anonymous user, starts the launcher activity, works the form through the view ids, and checks
 * both the stored notes and the list cards. waitFor polls the main looper until each expected
 * state appears.
 */
package co.milero.winenotes

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.FirebaseAuthRepository
import app.data.repository.FirebaseSettingsRepository
import app.notes.WineNoteFragment
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Settings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteEditorTest {

    /**
     * Stops the global Koin context after each test, so the next app start begins with none.
     */
    @After
    fun stop() {
        stopKoin()
    }

    /**
     * The note screen shows its dialogs through its child fragment manager; once that screen is
     * removed, the list is empty, which ends the wait for the dialog to go.
     */
    private fun androidx.fragment.app.FragmentActivity.answerNoteDialog(button: Int) {
        val note = screen() as WineNoteFragment
        answerDialog(button) { if (note.isAdded) note.childFragmentManager.fragments else emptyList() }
    }

    @Test
    fun newNoteIsSavedWithItsFieldsAndBlankOnesAbsent() {
        storeNotesBeforeStart()
        val activity = startApp()
        activity.openNote { activity.find(R.id.fab).performClick() }
        activity.type(R.id.textInputName, "Rioja")
        activity.type(R.id.textInputCountry, "Spain")
        // An empty vintage and a whitespace-only note are both stored as absent, not as text.
        activity.type(R.id.textInputVintage, "")
        activity.type(R.id.textInputNote, "   ")
        activity.find(R.id.buttonSave).performClick()
        // One stored note and the list shown again mean the save went through.
        activity.backToListWith(1)

        val saved = storedNotes().single()
        assertEquals("Rioja", saved.name)
        assertEquals("Spain", saved.country)
        assertNull(saved.vintage)
        assertNull(saved.note)
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("card") { list.childCount == 1 }
        assertEquals("Rioja", list.getChildAt(0).findViewById<TextView>(R.id.textName).text.toString())
    }

    @Test
    fun editKeepsUidAndCreationTimeAndDuplicateAddsAHashCopy() {
        // storeNotesBeforeStart gives the note a uid and the wine type.
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 5))
        val activity = startApp()
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("note") { list.childCount == 1 }
        val original = storedNotes().single()
        activity.openNote { list.getChildAt(0).performClick() }
        activity.type(R.id.textInputName, "Rioja Reserva")
        activity.find(R.id.buttonSave).performClick()
        waitFor("edit stored") { storedNotes().single().name == "Rioja Reserva" }
        // Editing keeps the uid and the creation timestamp 5 rather than stamping a new time.
        assertEquals(original.uid, storedNotes().single().uid)
        assertEquals(5L, storedNotes().single().timestamp)

        waitFor("card") { list.childCount == 1 }
        activity.openNote { list.getChildAt(0).performClick() }
        shadowOf(activity).clickMenuItem(R.id.itemDuplicate)
        activity.backToListWith(2)
        // Duplicating adds a second note whose name gets a leading '#', listed after the original.
        assertEquals(listOf("Rioja Reserva", "#Rioja Reserva"), storedNotes().map { it.name })
    }

    @Test
    fun deleteAsksAndOnlyOkRemoves() {
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 1))
        val activity = startApp()
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("note") { list.childCount == 1 }
        activity.openNote { list.getChildAt(0).performClick() }
        shadowOf(activity).clickMenuItem(R.id.itemDelete)
        // Cancelling keeps both the screen and the note; only OK deletes and returns to an empty
        // list.
        activity.answerNoteDialog(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.screen() is WineNoteFragment)
        assertEquals(1, storedNotes().size)

        shadowOf(activity).clickMenuItem(R.id.itemDelete)
        activity.answerNoteDialog(AlertDialog.BUTTON_POSITIVE)
        activity.backToListWith(0)
    }

    @Test
    fun backAsksOnlyWhenTheFormChanged() {
        storeNotesBeforeStart()
        val activity = startApp()
        activity.openNote { activity.find(R.id.fab).performClick() }
        // An untouched new form leaves at once, with no dialog.
        activity.onBackPressed()
        waitFor("list") { activity.screen() is app.ui.notes.MainFragment }

        activity.openNote { activity.find(R.id.fab).performClick() }
        activity.type(R.id.textInputName, "Rioja")
        // After typing, back asks first: cancel stays on the form, and OK leaves without saving,
        // so nothing is stored.
        activity.onBackPressed()
        activity.answerNoteDialog(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.screen() is WineNoteFragment)
        activity.onBackPressed()
        activity.answerNoteDialog(AlertDialog.BUTTON_POSITIVE)
        waitFor("list") { activity.screen() is app.ui.notes.MainFragment }
        assertEquals(0, storedNotes().size)
    }

    @Test
    fun pickedColourBecomesTheCardBackground() {
        storeNotesBeforeStart()
        val activity = startApp()
        activity.openNote { activity.find(R.id.fab).performClick() }
        activity.type(R.id.textInputName, "Rioja")
        val colors = activity.find(R.id.recyclerColors) as RecyclerView
        // Waits until at least three colours are shown, so index 2 exists.
        waitFor("palette") { colors.childCount > 2 }
        // The third palette entry maps to index 2 of background_colors, which is stored as the
        // note's background.
        colors.getChildAt(2).performClick()
        activity.find(R.id.buttonSave).performClick()
        activity.backToListWith(1)
        val picked = activity.resources.getIntArray(R.array.background_colors)[2]
        assertEquals(picked, storedNotes().single().background)
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("card") { list.childCount == 1 }
        // The card's background tint carries the same colour.
        assertEquals(picked, (list.getChildAt(0) as MaterialCardView).backgroundTintList!!.defaultColor)
    }

    @Test
    fun typingAUsedNameSuggestsItAndSettingsHideFields() {
        storeNotesBeforeStart(Note(name = "Rioja", timestamp = 1))
        // Settings with noteOrigin off, stored before the start, hide both winery and country,
        // while varietal stays.
        runBlocking {
            FirebaseSettingsRepository(FirebaseFirestore.getInstance(), FirebaseAuthRepository(FirebaseAuth.getInstance()))
                .saveSettings(Settings(noteOrigin = false))
        }
        val activity = startApp()
        activity.openNote { activity.find(R.id.fab).performClick() }
        assertEquals(View.GONE, activity.find(R.id.textInputWinery).visibility)
        assertEquals(View.GONE, activity.find(R.id.textInputCountry).visibility)
        assertEquals(View.VISIBLE, activity.find(R.id.textInputVarietal).visibility)

        activity.type(R.id.textInputName, "Rioja")
        val adapter = (activity.find(R.id.autoTextInputName) as MaterialAutoCompleteTextView).adapter as android.widget.ArrayAdapter<*>
        // Filtering runs asynchronously, so it is started again on each poll until the one earlier
        // name is suggested.
        waitFor("suggestion") { adapter.filter.filter("Rioja"); adapter.count == 1 }
        assertEquals("Rioja", adapter.getItem(0))
    }
}

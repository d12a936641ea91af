/*
 * Tests shared list pieces on a bare AppCompatActivity themed with AppTheme. NoteWineAdapter
 * inside CompositeAdapter is fed items from SearchResultMapper, and AlertDialogFragment posts its
 * answers as fragment results. The adapter tests lay out the RecyclerView by hand so children
 * exist without a running screen.
 */
package ui.list

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.notes.NoteWineAdapter
import co.milero.winenotes.R
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Settings
import dialogs.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.mapper.SearchResultMapper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPartsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setTheme(R.style.AppTheme) }

    @Test
    fun cardPacksThePresentTextsToTheFrontAndHidesWhatSettingsSwitchOff() {
        var clicked: Note? = null
        // The card test passes 0 as the third argument, and the list-row test passes 1.
        val adapter = CompositeAdapter(NoteWineAdapter(activity, { clicked = it }, 0))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1000, 2000) })
        list.adapter = adapter
        val note = Note(uid = "1", noteType = Note.NoteType.WINE, timestamp = 5, name = "Rioja",
            wineType = Note.WineType.DRY, alcohol = "13.5", country = "Spain")
        val settings = Settings(noteAlcohol = true, noteOrigin = false)
        // The mapped item carries noteType and the timestamp as the string "5". Two mappings of
        // the same note are equal, so the set holds one item.
        val item = SearchResultMapper.map(note, settings)
        assertEquals(listOf(Note.NoteType.WINE, "5"), listOf(item.noteType, item.timestamp))
        assertEquals(setOf(item), setOf(SearchResultMapper.map(note, settings)))
        adapter.setItems(listOf(item))
        // Measuring and laying out by hand creates the children at once. 1000 by 2000 matches the
        // size given to addView.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        val card = list.getChildAt(0)
        fun text(id: Int) = card.findViewById<TextView>(id)
        assertEquals("Rioja", text(R.id.textName).text.toString())
        // Present texts are packed from the front: the type Dry goes to text1 and the alcohol,
        // with a percent sign, to text2. The country is dropped by noteOrigin = false, which
        // leaves text3 and text4 gone.
        assertEquals(listOf("Dry", "13.5%"), listOf(text(R.id.text1).text.toString(), text(R.id.text2).text.toString()))
        assertEquals(View.GONE, text(R.id.text3).visibility)
        assertEquals(View.GONE, text(R.id.text4).visibility)
        card.performClick()
        // The click callback receives the same Note instance that was mapped.
        assertSame(note, clicked)
    }

    @Test
    fun listRowShowsAgainTheTextsThatTheRowsPreviousNoteHid() {
        val adapter = CompositeAdapter(NoteWineAdapter(activity, {}, 1))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1000, 2000) })
        list.adapter = adapter
        val settings = Settings()
        adapter.setItems(listOf(SearchResultMapper.map(Note(uid = "1", name = "Rioja"), settings)))
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        // The second note fills three texts into the row the name-only note used, so text3 must be
        // made visible again.
        adapter.setItems(listOf(SearchResultMapper.map(Note(uid = "2", wineType = Note.WineType.DRY, alcohol = "13.5", country = "Spain"), settings)))
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        // assertSame shows the row view was rebound rather than replaced.
        assertSame(row, list.getChildAt(0))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4).map { row.findViewById<View>(it).visibility })
    }

    @Test
    fun alertDialogPostsWhichButtonWithRequestCodeAndArguments() {
        val results = mutableListOf<Bundle>()
        // Results arrive under the fixed key rc_alert_dialog and reach this listener while the
        // activity is at least started.
        activity.supportFragmentManager.setFragmentResultListener("rc_alert_dialog", activity) { _, bundle -> results += bundle }
        fun answer(button: Int) {
            val dialog = AlertDialogFragment.Companion.newInstance("Sure?", R.string.dialog_button_ok,
                R.string.dialog_button_cancel, 7, Bundle().apply { putString("token", "t") })
            dialog.show(activity.supportFragmentManager, "alert")
            // Idling runs the pending show transaction so the dialog exists. The second idle lets
            // the click's result be delivered.
            shadowOf(activity.mainLooper).idle()
            (dialog.dialog as AlertDialog).getButton(button).performClick()
            shadowOf(activity.mainLooper).idle()
        }
        answer(AlertDialog.BUTTON_POSITIVE)
        answer(AlertDialog.BUTTON_NEGATIVE)

        // Each answer posts one bundle. Request code 7 and the token bundle come back as
        // request_code and arguments.
        assertEquals(listOf(true, false), results.map { it.getBoolean("is_positive") })
        assertEquals(listOf(false, true), results.map { it.getBoolean("is_negative") })
        assertEquals(7, results[1].getInt("request_code"))
        assertEquals("t", results[1].getBundle("arguments")!!.getString("token"))
        // A positive answer does not write is_negative at all, so get returns null rather than
        // false.
        assertNull(results[0].get("is_negative"))
    }
}

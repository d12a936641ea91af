/*
 * Tests the search screen over three seeded notes, chosen so that each filter keeps a different
 * subset. Rioja Reserva is a red, dry favourite rated 4; Sancerre is a white, dry note marked to
 * buy and rated 2; Tokaji is a white, sweet note with no rate. openSearch opens the screen and
 * waits for all three results. results waits for an exact count and returns the names sorted, so
 * list order does not matter. The second test checks that the view mode carries over into search
 * and that back navigation returns through search to the list.
 */
package co.milero.winenotes

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notes.WineNoteFragment
import app.ui.notes.MainFragment
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Rate
import co.milero.winenotes.ui.views.CheckableImageView
import co.milero.winenotes.ui.views.SpinnerNote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import search2.SearchFragment

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @After
    fun stop() {
        stopKoin()
    }

    private val notes = arrayOf(
        Note(name = "Rioja Reserva", timestamp = 1, isFavorite = true, wineColor = Note.WineColor.RED, wineType = Note.WineType.DRY, rate = Rate(null, null, null, null, 4f)),
        Note(name = "Sancerre", timestamp = 2, isBuy = true, wineColor = Note.WineColor.WHITE, wineType = Note.WineType.DRY, rate = Rate(null, null, null, null, 2f)),
        Note(name = "Tokaji", timestamp = 3, wineColor = Note.WineColor.WHITE, wineType = Note.WineType.SWEET)
    )

    private fun FragmentActivity.openSearch(): RecyclerView {
        find(R.id.textSearch).performClick()
        waitFor("search") { screen() is SearchFragment }
        val list = find(R.id.recyclerNotes) as RecyclerView
        waitFor("all results") { list.childCount == 3 }
        return list
    }

    private fun FragmentActivity.results(list: RecyclerView, count: Int): List<String> {
        // Both counts must match, because the adapter can hold the filtered items before the
        // RecyclerView has laid them out.
        waitFor("$count results") { list.adapter!!.itemCount == count && list.childCount == count }
        return (0 until count).map { list.getChildAt(it).findViewById<TextView>(R.id.textName).text.toString() }.sorted()
    }

    /**
     * getLocationInWindow fills the array with x then y, so index 1 is the view's top in window
     * coordinates.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    private fun FragmentActivity.assertFirstResultBelowTheBar(list: RecyclerView) {
        val bar = find(R.id.appbar)
        // The first result's top must be at or below the bar's bottom edge. For example, a bar at
        // 0 with height 56 needs the row to start at 56 or lower.
        assertTrue(top(list.getChildAt(0)) >= top(bar) + bar.height)
    }

    @Test
    fun textAndEachFilterNarrowOnlyWhileTheirCheckboxIsOn() {
        storeNotesBeforeStart(*notes)
        val activity = startApp()
        val list = activity.openSearch()
        val search = activity.find(R.id.editSearch) as EditText

        // Matching ignores case: rIOJA finds Rioja Reserva.
        search.setText("rIOJA")
        assertEquals(listOf("Rioja Reserva"), activity.results(list, 1))
        activity.assertFirstResultBelowTheBar(list)
        val filters = activity.find(R.id.buttonExpandSearchSettingsWrapper)
        filters.performClick()
        // Expanding the filter panel makes the bar taller. The check repeats once the panel has
        // height, to see that the list moved down with it.
        waitFor("filters") { activity.find(R.id.layoutSearchSettings).height > 0 }
        activity.assertFirstResultBelowTheBar(list)
        filters.performClick()
        // A query of only spaces brings back all three notes.
        search.setText("  ")
        activity.results(list, 3)

        val favorite = activity.find(R.id.buttonFavorite) as CheckableImageView
        // A filter's value has no effect until its checkbox is ticked. The favourite toggle alone
        // still gives 3 results, and ticking the checkbox narrows them to the one favourite.
        favorite.performClick()
        activity.results(list, 3)
        (activity.find(R.id.checkFavorite) as CheckBox).isChecked = true
        assertEquals(listOf("Rioja Reserva"), activity.results(list, 1))
        (activity.find(R.id.checkFavorite) as CheckBox).isChecked = false

        (activity.find(R.id.checkBuy) as CheckBox).isChecked = true
        // With the buy toggle off, the checked filter keeps the notes not marked to buy, Rioja
        // Reserva and Tokaji. Clicking the button flips the filter to Sancerre only.
        assertEquals(listOf("Rioja Reserva", "Tokaji"), activity.results(list, 2))
        activity.find(R.id.buttonBuy).performClick()
        assertEquals(listOf("Sancerre"), activity.results(list, 1))
        (activity.find(R.id.checkBuy) as CheckBox).isChecked = false

        (activity.find(R.id.spinnerWineColor) as SpinnerNote).setSelectedItem(Note.WineColor.WHITE)
        // Choosing WHITE changes nothing until checkWineColor is ticked, which then keeps Sancerre
        // and Tokaji.
        activity.results(list, 3)
        (activity.find(R.id.checkWineColor) as CheckBox).isChecked = true
        assertEquals(listOf("Sancerre", "Tokaji"), activity.results(list, 2))
        (activity.find(R.id.checkWineColor) as CheckBox).isChecked = false

        (activity.find(R.id.checkWineType) as CheckBox).isChecked = true
        // The type spinner is not touched, yet ticking its box keeps the two dry notes and drops
        // the sweet Tokaji.
        assertEquals(listOf("Rioja Reserva", "Sancerre"), activity.results(list, 2))
        (activity.find(R.id.checkWineType) as CheckBox).isChecked = false

        (activity.find(R.id.rateSearch) as AppCompatRatingBar).rating = 3f
        activity.results(list, 3)
        (activity.find(R.id.checkRate) as CheckBox).isChecked = true
        // Rating 3 keeps only the note rated 4. Sancerre at 2 and the unrated Tokaji are dropped.
        assertEquals(listOf("Rioja Reserva"), activity.results(list, 1))
    }

    @Test
    fun resultsFollowTheViewModeOpenTheirNoteAndBackReturnsToTheList() {
        storeNotesBeforeStart(*notes)
        val activity = startApp()
        // Switching to list mode on the main screen makes the search results use a
        // LinearLayoutManager as well.
        activity.find(R.id.buttonViewMode).performClick()
        val list = activity.openSearch()
        assertTrue(list.layoutManager is LinearLayoutManager)

        (activity.find(R.id.editSearch) as EditText).setText("tokaji")
        activity.results(list, 1)
        activity.openNote { list.getChildAt(0).performClick() }
        assertEquals("Tokaji", (activity.screen() as WineNoteFragment).note!!.name)
        // Back from a note opened in search returns to search. The search screen's own back button
        // then returns to the list.
        activity.onBackPressed()
        waitFor("search again") { activity.screen() is SearchFragment }
        activity.find(R.id.buttonBack).performClick()
        waitFor("list") { activity.screen() is MainFragment }
    }
}

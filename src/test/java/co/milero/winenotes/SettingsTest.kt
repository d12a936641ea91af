/*
 * Checks that fields switched off in settings leave the list card, the new-note form and the
 * search filters, while the switches themselves stay stored. openSettings returns only once
 * switchVintage reads as checked, which is taken as the point where the screen has loaded its
 * stored values. The test turns off three switches, visits each screen in turn, and finally
 * reopens settings to confirm the change persisted.
 */
package co.milero.winenotes

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsFragment
import app.ui.notes.MainFragment
import co.milero.winenotes.domain.entity.Note
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import search2.SearchFragment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun FragmentActivity.openSettings(): SettingsFragment {
        find(R.id.buttonSettings).performClick()
        // The safe cast yields null while another fragment is on screen, so the condition stays
        // false instead of throwing.
        waitFor("settings") { (screen() as? SettingsFragment)?.view?.findViewById<SwitchCompat>(R.id.switchVintage)?.isChecked == true }
        return screen() as SettingsFragment
    }

    @Test
    fun switchedOffFieldsLeaveTheFormTheCardsAndSearchAndStayStored() {
        storeNotesBeforeStart(Note(name = "Rioja", country = "Spain", wineColor = Note.WineColor.RED, timestamp = 1))
        val activity = startApp()
        val list = activity.find(R.id.recyclerNotes) as RecyclerView
        waitFor("card with colour and country") { list.childCount == 1 }
        // With origin on, the card's text2 shows the country.
        assertEquals("Spain", list.getChildAt(0).findViewById<TextView>(R.id.text2).text.toString())

        // Detailed rate, origin and colour/type are switched off; vintage is left on.
        activity.openSettings()
        (activity.find(R.id.switchDetailedRate) as SwitchCompat).isChecked = false
        (activity.find(R.id.switchOrigin) as SwitchCompat).isChecked = false
        (activity.find(R.id.switchColorType) as SwitchCompat).isChecked = false
        activity.onBackPressed()
        // The card must be rebound with text1 hidden once the list is back on screen.
        waitFor("card without country") {
            activity.screen() is MainFragment && list.childCount == 1 &&
                list.getChildAt(0).findViewById<View>(R.id.text1).visibility == View.GONE
        }

        activity.openNote { activity.find(R.id.fab).performClick() }
        // With detailed rate off, the overall rating stays and the nose sub-rating hides. With
        // origin off, winery and country hide.
        assertEquals(View.VISIBLE, activity.find(R.id.rateOverall).visibility)
        assertEquals(View.GONE, activity.find(R.id.rateNose).visibility)
        assertEquals(View.GONE, activity.find(R.id.textInputWinery).visibility)
        assertEquals(View.GONE, activity.find(R.id.textInputCountry).visibility)
        activity.onBackPressed()
        waitFor("list") { activity.screen() is MainFragment }

        activity.find(R.id.textSearch).performClick()
        // With colour/type off, search drops the colour checkbox and the type spinner.
        waitFor("search without colour filter") {
            activity.screen() is SearchFragment && activity.find(R.id.checkWineColor).visibility == View.GONE
        }
        assertEquals(View.GONE, activity.find(R.id.spinnerWineType).visibility)
        activity.onBackPressed()
        waitFor("list") { activity.screen() is MainFragment }

        activity.openSettings()
        // The stored state survives the round trip: detailed rate is still off, and the untouched
        // vintage switch is still on.
        assertFalse((activity.find(R.id.switchDetailedRate) as SwitchCompat).isChecked)
        assertTrue((activity.find(R.id.switchVintage) as SwitchCompat).isChecked)
    }
}

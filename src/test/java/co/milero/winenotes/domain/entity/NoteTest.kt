/*
 * Unit-tests Note and Rate without starting the app. Rate sub-scores fall back to the overall
 * value, and overall averages the sub-scores. toFullString lists the present fields in a fixed
 * order, and isEmpty looks only at text fields and vintage.
 */
package co.milero.winenotes.domain.entity

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NoteTest {

    @Test
    fun rateFallsBackToOverallAndAveragesSubScores() {
        val onlyOverall = Rate(null, null, null, null, 3.75f)
        // color() drops the fraction of the overall value, so 3.75 gives 3, while getColor()
        // returns the raw sub-score, which is null.
        assertEquals(3, onlyOverall.color())
        assertEquals(3, onlyOverall.finish())
        assertNull(onlyOverall.getColor())
        // Missing sub-scores count as zero and the sum is always divided by four.
        assertEquals(1.5f, Rate(4, 2, null, null, null).overall()!!, 0f)
        assertNull(Rate().overall())
        // Explicit sub-scores of 3 compare equal to sub-scores left null with an overall of 3.
        assertEquals(Rate(3, 3, 3, 3, 3f), Rate(null, null, null, null, 3f))
    }

    @Test
    fun fullStringListsThePresentFieldsInOrder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val note = Note(name = "Rioja", wineType = Note.WineType.DRY, wineColor = Note.WineColor.RED,
                vintage = 2015, rate = Rate(4, 2, null, null, null))
        // Rate(4, 2, null, null, null) gives (4 + 2 + 0 + 0) / 4 = 1.5. Type and colour share one
        // line, "Dry Red", between the name and the vintage.
        assertEquals("Name: Rioja\nDry Red\nVintage: 2015\nOverall: 1.5", note.toFullString(context))
        assertEquals("Red", Note(wineColor = Note.WineColor.RED).toFullString(context))
    }

    @Test
    fun onlyTextFieldsAndVintageMakeANoteNonEmpty() {
        assertTrue(Note(wineColor = Note.WineColor.RED, rate = Rate(null, null, null, null, 4f), barrelAging = 6).isEmpty())
        assertFalse(Note(vintage = 2001).isEmpty())
    }
}

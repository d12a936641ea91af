/*
 * Checks guideline placement, measurer lookup through container ancestors, and the array copies of
 * the collection helpers.
 */
package app.constraint

import app.measure.BasicMeasure
import app.solver.LinearSystem
import collection.toArray
import collection.toTypedArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class LibraryCopiesTest {

    /**
     * Builds a guide under a 400 by 800 parent; the parent's constraints enter the system before
     * the guide's.
     */
    private fun guideline(setUp: GuidelineWidget.() -> Unit): GuidelineWidget {
        val parent = ConstraintWidgetContainer().apply { width = 400; height = 800 }
        val guide = GuidelineWidget().apply { this.parent = parent; setOrientation(1); setUp() }
        val system = LinearSystem()
        parent.applyConstraints(system, false)
        guide.applyConstraints(system, false)
        guide.addToSolver(system, false)
        return guide
    }

    @Test
    fun guidelineSitsAtItsBeginEndOrPercentOfTheParent() {
        assertEquals(16, guideline { guideBegin = 16 }.x)
        // 50 from the end of 400 is 350; a quarter of 400 is 100.
        assertEquals(350, guideline { guideEnd = 50 }.x)
        assertEquals(100, guideline { guidePercent = 0.25f }.x)
        // The anchor offset wins over guideBegin, and the guide spans the parent's full height.
        assertEquals(30, guideline { guideBegin = 16; setAnchorOffset(30) }.x)
        assertEquals(800, guideline { guideBegin = 16 }.height)
    }

    @Test(timeout = 10_000)
    fun containerMeasuresWithTheNearestAncestorsMeasurer() {
        // Only the root, two levels up, has a measurer; it doubles the horizontal dimension, so 10
        // gives 20, and fixes the height at 7.
        val root = ConstraintWidgetContainer().apply {
            measurer = BasicMeasure.Measurer { _, m -> m.measuredWidth = m.horizontalDimension * 2; m.measuredHeight = 7 }
        }
        val container = MeasuringContainer().apply { parent = ConstraintWidgetContainer().apply { parent = root } }
        val widget = ConstraintWidget()
        container.measure(widget, 0, 10, 0, 5)
        assertEquals(listOf(20, 7), listOf(widget.width, widget.height))
    }

    @Test
    fun collectionCopiesTrimAndReuseTheGivenArray() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), listOf(1, 2, 3).toArray())
        val big = arrayOfNulls<Any?>(4)
        // An array with spare room is filled and returned, with a null after the last element; a
        // short one is replaced by a new array.
        assertSame(big, listOf("a", "b").toTypedArray(big))
        assertNull(big[2])
        assertArrayEquals(arrayOf<Any?>("a", "b"), listOf("a", "b").toTypedArray(arrayOfNulls(1)))
    }
}

/*
 * Measures child widgets through a BasicMeasure.Measurer and copies the results back onto them.
 * measure fills the shared measureResult with the requested behaviours and dimensions and passes
 * it to the measurer. It then writes width, height and baseline into the widget, borrowing the
 * nearest ancestor's measurer when this container has none. applyLayout flags each non-null child
 * as needing measurement.
 */
package app.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.measure.BasicMeasure;

public class MeasuringContainer extends WidgetContainer {

    public int widthMeasureSpec;
    public int heightMeasureSpec;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public boolean needsLayout;
    public int baseline;
    public int measureCount;

    /**
     * One Measure object is reused for every call, so its values hold only until the next measure
     * call.
     */
    public BasicMeasure.Measure measureResult = new BasicMeasure.Measure();
    public BasicMeasure.Measurer measurer = null;

    public MeasuringContainer() {
        super();
        widthMeasureSpec = 0;
        heightMeasureSpec = 0;
        paddingLeft = 0;
        paddingTop = 0;
        paddingRight = 0;
        paddingBottom = 0;
        needsLayout = false;
        baseline = 0;
        measureCount = 0;
        measurer = null;
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    /**
     * m and mh are the horizontal and vertical behaviours; w and h are the dimensions handed to
     * the measurer with them.
     */
    public void measure(ConstraintWidget widget, int m, int w, int mh, int h) {
        // Take the measurer from the parent container until one is available
        BasicMeasure.Measurer measurer = this.measurer;
        ConstraintWidget container = this;
        while (measurer == null) {
            if (container.parent == null) {
                break;
            }
            container = container.parent;
            // Assumes each ancestor is a ConstraintWidgetContainer. The measurer found is cached in
            // this.measurer for later calls.
            this.measurer = ((ConstraintWidgetContainer) container).measurer;
            measurer = this.measurer;
        }
        BasicMeasure.Measure measure = measureResult;
        measure.horizontalBehaviour = m;
        measure.verticalBehaviour = mh;
        measure.horizontalDimension = w;
        measure.verticalDimension = h;

        measurer.measure(widget, measure);
        // The results are read from measureResult, the same object the measurer filled in place.
        widget.setWidth(measureResult.measuredWidth);
        widget.setHeight(measureResult.measuredHeight);
        widget.hasBaseline = measureResult.measuredHasBaseline;
        widget.setBaselineDistance(measureResult.measuredBaseline);
    }

    @Override
    public void applyLayout(ConstraintWidgetContainer container) {
        // Only the first childCount array slots are scanned, and null slots are skipped.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            if (widget == null) {
                continue;
            }
            widget.measureRequested = true;
        }
    }
}

package app.measure;

import app.constraint.ConstraintWidget;

/**
 * What a widget is measured with (behaviour and dimension per axis) and what comes back.
 */
public class BasicMeasure {
    public static class Measure {
        public int horizontalBehaviour;
        public int verticalBehaviour;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
    }

    /** Measures a widget, filling the measured values of the Measure it is given. */
    public interface Measurer {
        void measure(ConstraintWidget widget, Measure measure);
    }
}

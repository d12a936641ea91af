package app.constraint;

import app.measure.BasicMeasure;

/**
 * The root of a widget tree: it holds the measurer its children are measured with.
 */
public class ConstraintWidgetContainer extends WidgetContainer {
    public BasicMeasure.Measurer measurer;
}

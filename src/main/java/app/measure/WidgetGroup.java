/*
 * Keeps widgets in insertion order, with no nulls and no duplicates.
 */
package app.measure;

import java.util.ArrayList;

import app.constraint.ConstraintWidget;

/**
 * Widgets that are solved together.
 */
public class WidgetGroup {
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();

    public boolean add(ConstraintWidget widget) {
        // Returning false for a widget already present is what stops WidgetGrouping.findDependents
        // from walking a parent chain twice.
        if (widget == null || widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }
}

package app.measure;

import java.util.ArrayList;

import app.constraint.ConstraintWidget;

/**
 * Puts a widget, and the widget it depends on (its parent), into the group of the given pass.
 */
public class WidgetGrouping {
    public static WidgetGroup findDependents(ConstraintWidget widget, int pass, ArrayList<WidgetGroup> groups, WidgetGroup group) {
        if (group.add(widget) && widget.parent != null) {
            findDependents(widget.parent, pass, groups, group);
        }
        if (!groups.contains(group)) {
            groups.add(group);
        }
        return group;
    }
}

/*
 * Base container that keeps children in an array whose first childCount slots are in use.
 * solveChildren adds all of those children to the given group first and only then searches
 * dependents for each. Every child is therefore already in the group when any dependent search
 * runs.
 */
package app.constraint;

import java.util.ArrayList;

import app.measure.WidgetGroup;
import app.measure.WidgetGrouping;

public class WidgetContainer extends ConstraintWidget implements ConstraintHelperLike {

    public ConstraintWidget[] children;
    public int childCount;

    public WidgetContainer() {
        super();
        children = new ConstraintWidget[4];
        childCount = 0;
    }

    /**
     * Empty here; MeasuringContainer overrides it.
     */
    @Override
    public void applyLayout(ConstraintWidgetContainer container) {
    }

    public void solveChildren(ArrayList<WidgetGroup> groups, int pass, WidgetGroup group) {
        for (int i = 0; i < childCount; i++) {
            group.add(children[i]);
        }
        for (int i = 0; i < childCount; i++) {
            WidgetGrouping.findDependents(children[i], pass, groups, group);
        }
    }

}

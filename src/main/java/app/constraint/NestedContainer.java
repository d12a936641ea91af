/*
 * Widget that keeps its children in a list and passes solver registration and reset down to them.
 * addToSolverRecursive registers this widget first and then each child in list order. reset
 * empties the list before resetting itself. layoutChildren recurses only into children that are
 * themselves NestedContainers.
 */
package app.constraint;

import java.util.ArrayList;

import app.solver.SolverCache;

public class NestedContainer extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children;

    public NestedContainer() {
        super();
        children = new ArrayList<>();
    }

    @Override
    public void addToSolverRecursive(SolverCache system) {
        super.addToSolverRecursive(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addToSolverRecursive(system);
        }
    }

    /**
     * The children are removed from the list, not reset themselves.
     */
    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public void layoutChildren() {
        if (children == null) {
            return;
        }
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget w = children.get(i);
            if (w instanceof NestedContainer) {
                ((NestedContainer) w).layoutChildren();
            }
        }
    }
}

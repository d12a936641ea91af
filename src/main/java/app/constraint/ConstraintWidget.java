/*
 * Holds a widget's position, size, minimum sizes and visibility, and trades them with a
 * LinearSystem through its anchors. applyConstraints pins the left and top anchors to x and y and
 * ties right and bottom to them by width and height. addToSolver reads the solved anchors back,
 * which makes the system solve if it has not yet, so it must follow applyConstraints on the same
 * system. addToSolverRecursive hands each anchor's variable to a SolverCache and clears it.
 */
package app.constraint;

import java.util.ArrayList;

import app.solver.LinearSystem;
import app.solver.SolverCache;

/**
 * A rectangle placed by the solver through its four side anchors and its baseline.
 * dimensionBehaviours holds the horizontal and vertical sizing behaviour of each axis.
 */
public class ConstraintWidget {
    public ConstraintWidget parent;
    public final ConnectionAnchor leftAnchor = new ConnectionAnchor(this, ConnectionAnchor.Type.LEFT);
    public final ConnectionAnchor topAnchor = new ConnectionAnchor(this, ConnectionAnchor.Type.TOP);
    public final ConnectionAnchor rightAnchor = new ConnectionAnchor(this, ConnectionAnchor.Type.RIGHT);
    public final ConnectionAnchor bottomAnchor = new ConnectionAnchor(this, ConnectionAnchor.Type.BOTTOM);
    public final ConnectionAnchor baselineAnchor = new ConnectionAnchor(this, ConnectionAnchor.Type.BASELINE);
    public final ArrayList<ConnectionAnchor> anchors = new ArrayList<>();
    /**
     * The array lists left, right, top, bottom, baseline, while the anchors list gets left, top,
     * right, bottom, baseline from the constructor, so index positions differ between the two.
     */
    public final ConnectionAnchor[] anchorArray = {leftAnchor, rightAnchor, topAnchor, bottomAnchor, baselineAnchor};
    public final int[] dimensionBehaviours = new int[2];
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public boolean hasBaseline;
    public int visibility;
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public boolean measureRequested;

    public ConstraintWidget() {
        anchors.add(leftAnchor);
        anchors.add(topAnchor);
        anchors.add(rightAnchor);
        anchors.add(bottomAnchor);
        anchors.add(baselineAnchor);
    }

    /** Ties the anchors to the widget's current position and size. */
    public void applyConstraints(LinearSystem system, boolean optimize) {
        system.fixValue(system.createObjectVariable(leftAnchor), x);
        system.fixValue(system.createObjectVariable(topAnchor), y);
        // Strength 8 sorts below the fixed values, which LinearSystem gives Integer.MAX_VALUE, so
        // with left fixed at x the solver moves right; for x 10 and width 50, right becomes 60.
        system.addEquality(system.createObjectVariable(rightAnchor), system.createObjectVariable(leftAnchor), width, 8);
        system.addEquality(system.createObjectVariable(bottomAnchor), system.createObjectVariable(topAnchor), height, 8);
    }

    /** Reads the solved anchor positions back into position and size. */
    public void addToSolver(LinearSystem system, boolean optimize) {
        x = system.getObjectVariableValue(leftAnchor);
        y = system.getObjectVariableValue(topAnchor);
        // setWidth clamps to minWidth, so with right solved at 40, x at 10 and minWidth 50 the
        // width is 50, not 30, and no longer matches the anchors.
        setWidth(system.getObjectVariableValue(rightAnchor) - x);
        setHeight(system.getObjectVariableValue(bottomAnchor) - y);
    }

    /** Drops the anchors' solver variables, so the next solve creates them anew. */
    public void addToSolverRecursive(SolverCache cache) {
        for (ConnectionAnchor anchor : anchors) {
            // release skips null, so anchors that never received a variable pass through without
            // effect.
            cache.release(anchor.solverVariable);
            anchor.solverVariable = null;
        }
    }

    /**
     * Only position, size and parent are cleared; minimums, visibility, baseline and anchor
     * margins keep their values.
     */
    public void reset() {
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        parent = null;
    }

    public ConnectionAnchor getAnchor(ConnectionAnchor.Type type) {
        switch (type) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            default:
                return baselineAnchor;
        }
    }

    public boolean isNeedsUpdate() {
        return false;
    }

    public boolean isSatisfied() {
        return true;
    }

    public boolean isGuideline() {
        return false;
    }

    public int getWidth() {
        // When visibility is 8 the reported size is 0, yet the stored width is kept for when
        // visibility changes.
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    public void setBaselineDistance(int baselineDistance) {
        // Only a positive distance sets hasBaseline; zero or a negative value clears it.
        this.baselineDistance = baselineDistance;
        hasBaseline = baselineDistance > 0;
    }
}

/*
 * Turns a guideline into linear-solver constraints and then reads the solved result back as a
 * position. A guideline has one anchor: topAnchor when orientation is 0, a horizontal line placed
 * along y, and leftAnchor when orientation is 1, placed along x. setOrientation swaps that anchor
 * and every slot of anchors and anchorArray together. applyConstraints ties the anchor to the
 * parent by guideBegin, guideEnd or guidePercent, tried in that order, or pins it directly once
 * setAnchorOffset has given it a final value. addToSolver later reads the solved value into x or y
 * and stretches the widget across the parent.
 */
package app.constraint;

import app.solver.ArrayRow;
import app.solver.LinearSystem;
import app.solver.SolverVariable;

public class GuidelineWidget extends ConstraintWidget {
    /**
     * Set by setAnchorOffset; while it is true and the anchor has a final value, applyConstraints
     * pins the anchor and clears this flag.
     */
    public boolean needsUpdate;
    /**
     * -1 marks each of these three as unset; applyConstraints uses only the first set one among
     * guideBegin, guideEnd and guidePercent.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    /**
     * The single anchor that stands for every side of the guideline; setOrientation replaces it.
     */
    public ConnectionAnchor anchor = topAnchor;
    public int orientation;

    @Override
    public void applyConstraints(LinearSystem system, boolean isAccessible) {
        // The parent must be a ConstraintWidgetContainer or the cast throws; with no parent no
        // constraints are added.
        ConstraintWidgetContainer p = (ConstraintWidgetContainer) parent;
        if (p == null) {
            return;
        }
        // These start as the parent's horizontal edges, which suit orientation 1; orientation 0
        // swaps them for the top and bottom edges below.
        ConnectionAnchor left = p.getAnchor(ConnectionAnchor.Type.LEFT);
        ConnectionAnchor right = p.getAnchor(ConnectionAnchor.Type.RIGHT);

        // Whether the parent's dimension along the guideline axis has behaviour 2
        boolean done = parent != null && parent.dimensionBehaviours[0] == 2;
        if (orientation == 0) {
            left = p.getAnchor(ConnectionAnchor.Type.TOP);
            right = p.getAnchor(ConnectionAnchor.Type.BOTTOM);

            done = parent != null && parent.dimensionBehaviours[1] == 2;
        }
        // A final offset takes precedence: the anchor is fixed to that value, and when done is
        // true only weight-5 ordering against the parent edges is added; with neither begin nor
        // end set, the fix alone is applied.
        if (needsUpdate) {
            if (anchor.hasFinalValue) {
                SolverVariable parentLeft = system.createObjectVariable(anchor);
                system.fixValue(parentLeft, anchor.getFinalValue());

                if (guideBegin != -1) {
                    if (done) {
                        SolverVariable parentRight = system.createObjectVariable(right);
                        system.addGreaterThan(parentRight, parentLeft, 0, 5);
                    }
                } else if (guideEnd != -1) {
                    if (done) {
                        SolverVariable parentRight = system.createObjectVariable(right);
                        SolverVariable parentLeftRef = system.createObjectVariable(left);
                        system.addGreaterThan(parentLeft, parentLeftRef, 0, 5);
                        system.addGreaterThan(parentRight, parentLeft, 0, 5);
                    }
                }
                // Clearing the flag makes the next call fall through to the regular begin, end or
                // percent constraints.
                needsUpdate = false;
                return;
            }
        }
        if (guideBegin != -1) {
            SolverVariable parentLeft = system.createObjectVariable(anchor);
            SolverVariable begin = system.createObjectVariable(left);
            // guideBegin is the offset from the parent's start edge at strength 8, so 40 places
            // the guideline 40 units after the left or top edge.
            system.addEquality(parentLeft, begin, guideBegin, 8);
            if (done) {
                SolverVariable parentRight = system.createObjectVariable(right);
                system.addGreaterThan(parentRight, parentLeft, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable parentLeft = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(right);
            // The negated guideEnd measures back from the parent's far edge, so a guideEnd of 30
            // is passed as -30.
            system.addEquality(parentLeft, parentRight, -guideEnd, 8);
            if (done) {
                system.addGreaterThan(parentLeft, system.createObjectVariable(left), 0, 5);
                system.addGreaterThan(parentRight, parentLeft, 0, 5);
            }
        } else if (guidePercent != -1) {
            SolverVariable parentLeft = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(right);
            float percent = guidePercent;
            // The row holds -anchor + guidePercent * far edge, so 0.25 weights the far edge by a
            // quarter; no start-edge term or done check is added here.
            ArrayRow row = system.createRow();
            row.variables.put(parentLeft, -1);
            row.variables.put(parentRight, percent);
            system.addConstraint(row);
        }
    }

    /**
     * Reads the solved anchor value. Orientation 1 puts it at x with the parent's full height and
     * zero width; otherwise it goes at y with the parent's full width and zero height.
     */
    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        if (parent == null) {
            return;
        }
        int position = system.getObjectVariableValue(anchor);
        if (orientation == 1) {
            x = position;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = position;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    /**
     * Refills anchors and anchorArray so that every anchor lookup resolves to the single guideline
     * anchor, starting as the top one for orientation 0.
     */
    public GuidelineWidget() {
        orientation = 0;
        anchors.clear();
        anchors.add(anchor);
        int len = anchorArray.length;
        for (int i = 0; i < len; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    @Override
    public boolean isSatisfied() {
        return needsUpdate;
    }

    /**
     * Records a final position and flags needsUpdate, so the next applyConstraints pins the anchor
     * instead of using begin, end or percent.
     */
    public void setAnchorOffset(int offset) {
        anchor.finalValue = offset;
        anchor.hasFinalValue = true;
        needsUpdate = true;
    }

    /**
     * An unchanged value returns early. Otherwise the anchor becomes leftAnchor for 1 and
     * topAnchor for any other value, and both anchor collections are refilled so that no slot
     * keeps the old one.
     */
    public void setOrientation(int hvWidget) {
        if (orientation == hvWidget) {
            return;
        }
        orientation = hvWidget;
        anchors.clear();
        anchor = orientation == 1 ? leftAnchor : topAnchor;
        anchors.add(anchor);
        int len = anchorArray.length;
        for (int i = 0; i < len; i++) {
            anchorArray[i] = anchor;
        }
    }


    @Override
    public boolean isGuideline() {
        return true;
    }

    /**
     * Returns the anchor only for types along its axis, LEFT or RIGHT when orientation is 1 and
     * TOP or BOTTOM when it is 0; a mismatch or any other type gives null.
     */
    @Override
    public ConnectionAnchor getAnchor(ConnectionAnchor.Type type) {
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                return null;
        }
        return null;
    }
}

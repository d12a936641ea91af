/*
 * Pins a widget's extent along an axis to its container's edges before general solving. On each
 * axis where the widget's behaviour is 4 and the container's is not 2, both anchors get solver
 * variables fixed at a margin from each side. Position and size are then taken from those values
 * and raised to the widget's minimum, and that axis's resolution is set to 2.
 */
package app.constraint;

import app.solver.LinearSystem;

public class SimpleMeasurer {

    public static boolean[] flags = new boolean[3];

    /**
     * True only when every bit of flag is set in bitmask: bitmask 6 with flag 2 gives true, and
     * with flag 3 gives false.
     */
    public static final boolean hasFlag(int bitmask, int flag) {
        return (bitmask & flag) == flag;
    }

    public static void measureWidget(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        int minWidth = 0;
        int minHeight = 0;
        int l = 0;
        int t = 0;
        int r = 0;
        int b = 0;

        // -1 marks an axis as unresolved; only the axes pinned below become 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        // Fix the position of a widget with behaviour 4 inside a parent whose behaviour is not 2
        if (container.dimensionBehaviours[0] != 2
                && widget.dimensionBehaviours[0] == 4) {
            l = widget.leftAnchor.margin;
            // A container width of 200 with margins of 10 and 20 gives l=10 and r=180, so x is 10
            // and width is 170 unless minWidth is larger.
            r = container.getWidth() - widget.rightAnchor.margin;
            widget.leftAnchor.solverVariable = system.createObjectVariable(widget.leftAnchor);
            widget.rightAnchor.solverVariable = system.createObjectVariable(widget.rightAnchor);
            system.fixValue(widget.leftAnchor.solverVariable, l);
            system.fixValue(widget.rightAnchor.solverVariable, r);
            widget.horizontalResolution = 2;
            widget.x = l;
            widget.width = r - l;
            minWidth = widget.minWidth;
            if (widget.width < minWidth) {
                widget.width = minWidth;
            }
        }

        if (container.dimensionBehaviours[1] != 2
                && widget.dimensionBehaviours[1] == 4) {
            t = widget.topAnchor.margin;
            b = container.getHeight() - widget.bottomAnchor.margin;
            widget.topAnchor.solverVariable = system.createObjectVariable(widget.topAnchor);
            widget.bottomAnchor.solverVariable = system.createObjectVariable(widget.bottomAnchor);
            system.fixValue(widget.topAnchor.solverVariable, t);
            system.fixValue(widget.bottomAnchor.solverVariable, b);
            // The baseline is fixed baselineDistance below the top only when that distance is
            // positive or visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                widget.baselineAnchor.solverVariable = system.createObjectVariable(widget.baselineAnchor);
                system.fixValue(widget.baselineAnchor.solverVariable, t + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.y = t;
            widget.height = b - t;
            minHeight = widget.minHeight;
            if (widget.height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

}

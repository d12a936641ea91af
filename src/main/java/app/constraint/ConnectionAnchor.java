package app.constraint;

import app.solver.SolverVariable;

/**
 * One side (or the baseline) of a widget: its margin, the solver variable of its position and,
 * once known, its final position.
 */
public class ConnectionAnchor {
    public enum Type { LEFT, TOP, RIGHT, BOTTOM, BASELINE }

    public final ConstraintWidget owner;
    public final Type type;
    public int margin;
    public SolverVariable solverVariable;
    public boolean hasFinalValue;
    public int finalValue;

    public ConnectionAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    public int getFinalValue() {
        return hasFinalValue ? finalValue : 0;
    }
}

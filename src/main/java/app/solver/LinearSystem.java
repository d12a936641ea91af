/*
 * Anchors map to variables by identity, created on first request. Each added constraint marks the
 * system unsolved, and the next value read sorts the constraints and solves them all again. Fixed
 * values are set and marked first; then rounds run over the constraints, equalities and bounds
 * moving whichever side is free and rows solving for their first free variable, until a round
 * changes nothing or 100 rounds pass. Values are read rounded to ints, and an anchor that never
 * got a variable reads 0.
 */
package app.solver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Variables for objects (anchors) and the constraints between them: fixed values, equalities
 * (a = b + margin), lower bounds (a >= b + margin) and rows. Solving relaxes the constraints,
 * strongest first, until the values stop changing; a fixed value is never moved.
 */
public class LinearSystem {
    /**
     * The largest int puts fixed values ahead of every numeric strength in the descending sort and
     * marks them for skipping during relaxation.
     */
    private static final int FIXED = Integer.MAX_VALUE;
    private static final int MAX_ROUNDS = 100;

    /**
     * Identity lookup: two distinct anchor objects that are equal still get separate variables.
     */
    private final Map<Object, SolverVariable> variables = new IdentityHashMap<>();
    private final ArrayList<Constraint> constraints = new ArrayList<>();
    private boolean solved;

    private static final class Constraint {
        final int strength;
        final SolverVariable a;
        final SolverVariable b;
        final int margin;
        final boolean lowerBound;
        final ArrayRow row;

        Constraint(int strength, SolverVariable a, SolverVariable b, int margin, boolean lowerBound, ArrayRow row) {
            this.strength = strength;
            this.a = a;
            this.b = b;
            this.margin = margin;
            this.lowerBound = lowerBound;
            this.row = row;
        }
    }

    public SolverVariable createObjectVariable(Object anchor) {
        SolverVariable variable = variables.get(anchor);
        if (variable == null) {
            variable = new SolverVariable(String.valueOf(anchor));
            variables.put(anchor, variable);
        }
        return variable;
    }

    public ArrayRow createRow() {
        return new ArrayRow();
    }

    public void fixValue(SolverVariable variable, int value) {
        add(new Constraint(FIXED, variable, null, value, false, null));
    }

    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        add(new Constraint(strength, a, b, margin, false, null));
    }

    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        add(new Constraint(strength, a, b, margin, true, null));
    }

    public void addConstraint(ArrayRow row) {
        // Rows get strength 0, so they sort after every equality or bound of positive strength.
        add(new Constraint(0, null, null, 0, false, row));
    }

    public int getObjectVariableValue(Object anchor) {
        SolverVariable variable = variables.get(anchor);
        if (variable == null) {
            return 0;
        }
        if (!solved) {
            solve();
        }
        return (int) Math.round(variable.value);
    }

    private void add(Constraint constraint) {
        constraints.add(constraint);
        solved = false;
    }

    private void solve() {
        // ArrayList sorting is stable, so constraints of equal strength keep insertion order,
        // which decides which one moves a shared variable first.
        constraints.sort(Comparator.comparingInt((Constraint c) -> c.strength).reversed());
        for (Constraint c : constraints) {
            if (c.strength == FIXED) {
                c.a.value = c.margin;
                c.a.fixed = true;
            }
        }
        for (int round = 0; round < MAX_ROUNDS; round++) {
            boolean changed = false;
            for (Constraint c : constraints) {
                // The && short-circuits, so relax never runs for a fixed value, whose variable was
                // already set above.
                changed |= c.row != null ? solveRow(c.row) : c.strength != FIXED && relax(c);
            }
            if (!changed) {
                break;
            }
        }
        solved = true;
    }

    /** Moves the free side of a = b + margin (or of a violated a >= b + margin). */
    private static boolean relax(Constraint c) {
        // For b at 10 and margin 50 the target is 60: a free a becomes 60; a fixed a at 70 with b
        // free moves b to 20; if both are fixed and differ, nothing moves.
        double target = c.b.value + c.margin;
        // A lower bound counts as met whenever a is at or above the target.
        if (c.a.value == target || c.lowerBound && c.a.value > target) {
            return false;
        }
        if (c.a.fixed && !c.b.fixed) {
            c.b.value = c.a.value - c.margin;
            return true;
        }
        if (!c.a.fixed) {
            c.a.value = target;
            return true;
        }
        return false;
    }

    /** Solves the row for its first free variable. */
    private static boolean solveRow(ArrayRow row) {
        SolverVariable free = null;
        double rest = row.constantValue;
        for (Map.Entry<SolverVariable, Float> entry : row.variables.coefficients.entrySet()) {
            // A zero coefficient is never chosen as the free variable, which keeps the division
            // below from dividing by zero; it adds nothing to rest.
            if (free == null && !entry.getKey().fixed && entry.getValue() != 0) {
                free = entry.getKey();
            } else {
                rest += entry.getValue() * entry.getKey().value;
            }
        }
        if (free == null) {
            return false;
        }
        // For 2x + y - 10 = 0 with y fixed at 4, rest is -10 + 4 = -6 and x becomes 6 / 2 = 3.
        double value = -rest / row.variables.coefficients.get(free);
        // The tolerance keeps float rounding from counting as a change and prolonging the rounds.
        if (Math.abs(value - free.value) < 1e-6) {
            return false;
        }
        free.value = value;
        return true;
    }
}

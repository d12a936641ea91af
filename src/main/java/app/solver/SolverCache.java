package app.solver;

import java.util.ArrayList;

/**
 * The variables widgets gave back, kept for reuse by the next solve.
 */
public class SolverCache {
    public final ArrayList<SolverVariable> released = new ArrayList<>();

    public void release(SolverVariable variable) {
        if (variable != null) {
            released.add(variable);
        }
    }
}

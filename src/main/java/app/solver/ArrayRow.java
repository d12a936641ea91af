package app.solver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A linear equation: the sum of coefficient times variable, plus constantValue, is zero.
 */
public class ArrayRow {
    public final Variables variables = new Variables();
    public float constantValue;

    public static class Variables {
        public final Map<SolverVariable, Float> coefficients = new LinkedHashMap<>();

        public void put(SolverVariable variable, float coefficient) {
            coefficients.put(variable, coefficient);
        }
    }
}

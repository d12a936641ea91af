package app.solver;

/**
 * One unknown of a LinearSystem, with its value once solved.
 */
public class SolverVariable {
    public final String name;
    public double value;
    public boolean fixed;

    public SolverVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}

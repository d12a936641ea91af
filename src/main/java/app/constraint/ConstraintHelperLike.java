package app.constraint;

/**
 * A widget that lays out other widgets once the container is solved.
 */
public interface ConstraintHelperLike {
    void applyLayout(ConstraintWidgetContainer container);
}

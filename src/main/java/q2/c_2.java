package q2;

/**
 * A load that a target is showing (the target copies in r2 only keep it).
 */
public interface c_2 {
}

package q2;

/**
 * A load that waits for its target's size: b tells it the width and height.
 */
public interface h_2 extends c_2, r2.f_2 {
}

package o9;

/**
 * A node of a linked list of channel waiters; b_2 is an operation prepared on a node.
 */
public class h_2 {
    public h_2 next;

    public static class b_2 {
        public final h_2 node;

        public b_2(h_2 node) {
            this.node = node;
        }
    }
}

/*
 * Fans logging calls out to the b_2 receivers held in the volatile array a, which starts empty. b
 * forwards each of its four methods to every element of a. The static a method sends a throwable,
 * a message and arguments through b's b method.
 */
package la;

import java.util.ArrayList;
import java.util.Objects;

public final class a_2 {
    /**
     * The array is replaced as a whole; each forwarding loop reads the reference once, so a swap
     * during a call does not affect that call.
     */
    public static volatile b_2[] a;
    public static final b_2 b;

    public abstract static class b_2 {
        public b_2() {
            new ThreadLocal<String>();
        }

        public abstract void a(Throwable t);

        public abstract void b(Throwable t, String message, Object... args);

        public abstract void c(Throwable t);

        public abstract void d(Throwable t, String message, Object... args);
    }

    static {
        b_2[] noTrees = new b_2[0];
        new ArrayList<>();
        a = noTrees;
        // Forwards every call to all planted trees.
        b = new b_2() {
            @Override
            public void a(Throwable t) {
                for (b_2 tree : a_2.a) {
                    tree.a(t);
                }
            }

            @Override
            public void b(Throwable t, String message, Object... args) {
                for (b_2 tree : a_2.a) {
                    tree.b(t, message, args);
                }
            }

            @Override
            public void c(Throwable t) {
                for (b_2 tree : a_2.a) {
                    tree.c(t);
                }
            }

            @Override
            public void d(Throwable t, String message, Object... args) {
                for (b_2 tree : a_2.a) {
                    tree.d(t, message, args);
                }
            }
        };
    }

    /**
     * While a is still empty, this call does nothing.
     */
    public static void a(Throwable t, String message, Object... args) {
        Objects.requireNonNull(b);
        b.b(t, message, args);
    }
}

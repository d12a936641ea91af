/*
 * Holds no view, only the current request s and a fixed size. Both dimensions are
 * Integer.MIN_VALUE, and k hands them straight to the callback as (width, height). j ignores its
 * callback, and every drawable and lifecycle hook does nothing.
 */
package r2;

import android.graphics.drawable.Drawable;

import u2.j_2;

public abstract class c_2<T> implements g_2<T> {
    public final int r;
    public q2.c_2 s;
    public final int q;

    public c_2() {
        // The constructor throws IllegalArgumentException if j_2.j rejects this width and height
        // pair.
        if (j_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.q = Integer.MIN_VALUE;
            this.r = Integer.MIN_VALUE;
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public final void c(q2.c_2 request) {
        this.s = request;
    }

    @Override
    public void d(Drawable drawable) {
    }

    @Override
    public void e() {
    }

    @Override
    public final q2.c_2 f() {
        return this.s;
    }

    @Override
    public void h() {
    }

    @Override
    public void i() {
    }

    @Override
    public final void j(f_2 callback) {
    }

    /**
     * The size is reported synchronously on each call, with no waiting for layout.
     */
    @Override
    public final void k(f_2 callback) {
        int width = this.q;
        int height = this.r;
        callback.b(width, height);
    }
}

/*
 * Targets a view: it asks for the view's size less its padding, at once if the view already has a
 * positive size, else on a later pre-draw pass, and keeps the request it was given. SizeWaiter
 * holds at most one waiting callback and is registered with the view tree observer only while one
 * waits; g and j cancel that wait, and k starts it.
 */
package r2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A target that is a view: the size it wants is the view's size without padding, as soon as the
 * view is laid out; r waits for that layout.
 */
public abstract class h_2<T extends View, Z> implements g_2<Z> {
    public final T q;
    public final SizeWaiter r;
    public q2.c_2 request;

    public h_2(T view) {
        this.q = view;
        this.r = new SizeWaiter();
    }

    public final class SizeWaiter implements ViewTreeObserver.OnPreDrawListener {
        private f_2 callback;

        void await(f_2 callback) {
            // A 100-pixel-wide view with 8 pixels of padding on each side reports 84.
            int width = q.getWidth() - q.getPaddingLeft() - q.getPaddingRight();
            int height = q.getHeight() - q.getPaddingTop() - q.getPaddingBottom();
            if (width > 0 && height > 0) {
                callback.b(width, height);
                return;
            }
            // Drops any earlier waiter first, so only the newest callback is told.
            a();
            this.callback = callback;
            q.getViewTreeObserver().addOnPreDrawListener(this);
        }

        /** Stops waiting. */
        public void a() {
            if (callback != null) {
                q.getViewTreeObserver().removeOnPreDrawListener(this);
                callback = null;
            }
        }

        @Override
        public boolean onPreDraw() {
            f_2 waiting = callback;
            // Unregisters before retrying; await registers again if the view still has no positive
            // size.
            a();
            if (waiting != null) {
                await(waiting);
            }
            return true;
        }
    }

    @Override
    public void b(Drawable errorDrawable) {
    }

    @Override
    public void c(q2.c_2 request) {
        this.request = request;
    }

    @Override
    public void d(Drawable placeholder) {
    }

    @Override
    public void e() {
    }

    @Override
    public q2.c_2 f() {
        return request;
    }

    @Override
    public void g(Drawable placeholder) {
        r.a();
    }

    @Override
    public void h() {
    }

    @Override
    public void i() {
    }

    @Override
    public void j(f_2 callback) {
        r.a();
    }

    @Override
    public void k(f_2 callback) {
        r.await(callback);
    }
}

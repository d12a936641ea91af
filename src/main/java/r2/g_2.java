package r2;

import android.graphics.drawable.Drawable;

/**
 * Where a load puts its result: a the resource, b the failure drawable, c/f the request, d the
 * placeholder, e/h/i stop, start and destroy, g cleared, j/k the size callbacks.
 */
public interface g_2<R> {
    void a(R resource, com.bumptech.glide.request.transition.Transition<? super R> transition);

    void b(Drawable errorDrawable);

    void c(q2.c_2 request);

    void d(Drawable placeholder);

    void e();

    q2.c_2 f();

    void g(Drawable placeholder);

    void h();

    void i();

    void j(f_2 callback);

    void k(f_2 callback);
}

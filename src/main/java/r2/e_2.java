/*
 * Base for ImageView targets whose subclasses put a loaded resource on the view through l.
 * Meanwhile m tracks an Animatable resource in s, so h can start it and e can stop it. Placeholder
 * drawables are set directly rather than through m, so an animated placeholder is never stored in
 * s.
 */
package r2;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class e_2<Z> extends h_2<ImageView, Z> {
    public Animatable s;

    @Override
    public void b(Drawable drawable) {
        m(null);
        ((ImageView) q).setImageDrawable(drawable);
    }

    @Override
    public void d(Drawable drawable) {
        m(null);
        ((ImageView) q).setImageDrawable(drawable);
    }

    @Override
    public void e() {
        Animatable animatable = this.s;
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * g stops any running animation first, because m(null) then clears s and this target would
     * lose its handle on it.
     */
    @Override
    public void g(Drawable drawable) {
        r.a();
        Animatable animatable = this.s;
        if (animatable != null) {
            animatable.stop();
        }
        m(null);
        ((ImageView) q).setImageDrawable(drawable);
    }

    @Override
    public void h() {
        Animatable animatable = this.s;
        if (animatable != null) {
            animatable.start();
        }
    }

    public abstract void l(Z obj);

    /**
     * l is always called first. The resource is then started and kept if it is Animatable; any
     * other value, including the null used for placeholders, clears s.
     */
    public final void m(Z obj) {
        l(obj);
        if (obj instanceof Animatable) {
            Animatable animatable = (Animatable) obj;
            this.s = animatable;
            animatable.start();
            return;
        }
        this.s = null;
    }

    public e_2(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void a(Z obj, com.bumptech.glide.request.transition.Transition<? super Z> transition) {
        m(obj);
    }
}

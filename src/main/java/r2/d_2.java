/*
 * ImageView target that shows each resource as a Drawable; the base class's m then starts it if it
 * is Animatable.
 */
package r2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class d_2 extends e_2 {

    public d_2(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void l(Object resource) {
        ((ImageView) q).setImageDrawable((Drawable) resource);
    }
}

/*
 * ImageView target that shows each resource by casting it to Bitmap; any other type throws
 * ClassCastException.
 */
package r2;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b_2 extends e_2 {

    public b_2(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void l(Object resource) {
        ((ImageView) q).setImageBitmap((Bitmap) resource);
    }
}

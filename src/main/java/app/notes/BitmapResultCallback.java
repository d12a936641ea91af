/*
 * Two-argument callback that receives a Bundle as its second argument. When the bundle holds a
 * Bitmap under arg_bitmap, it loads it into the fragment's photo image with Glide, shows the photo
 * card and stores the bitmap as the view model's previewBitmap. The first argument is unused, and
 * Unit is always returned.
 */
package app.notes;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import co.milero.winenotes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class BitmapResultCallback extends Lambda implements Function2 {
    public final WineNoteFragment fragment;

    @Override
    public Object invoke(Object o, Object o2) {
        Bundle bundle = (Bundle) o2;
        Bitmap bitmap = (Bitmap) bundle.getParcelable("arg_bitmap");
        if (bitmap != null) {
            WineNoteFragment noteFragment = fragment;
            View view = noteFragment.V;

            // Glide is bound to the fragment, so the load follows the fragment's lifecycle.
            RequestBuilder<Drawable> request = Glide.with(noteFragment).asDrawable().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC));
            View imageWinePhoto = view == null ? null : view.findViewById(R.id.imageWinePhoto);
            request.into((ImageView) imageWinePhoto);
            view = noteFragment.V;
            View cardWinePhoto = view == null ? null : view.findViewById(R.id.cardWinePhoto);
            // A bundle without a bitmap skips all of this and leaves the view and view model
            // untouched.
            cardWinePhoto.setVisibility(View.VISIBLE);
            noteFragment.getViewModel().previewBitmap = bitmap;
        }

       return Unit.INSTANCE;
    }

    public BitmapResultCallback(WineNoteFragment fragment) {
        // 2 is the arity passed to Lambda, matching Function2.
        super(2);
        this.fragment = fragment;
    }
}

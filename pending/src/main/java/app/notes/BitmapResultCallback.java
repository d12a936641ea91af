package app.notes;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.Unit;
import app.function.Function2;
import app.imagecache.CacheStrategy;
import app.imaging.ImageOptions;
import app.lambda.FunctionBase;

import co.milero.winenotes.R;

/**
 * Handles a result bundle by showing its "arg_bitmap" in the photo card and keeping it as
 * previewBitmap. A bundle without a bitmap changes nothing.
 */
public final class BitmapResultCallback extends FunctionBase implements Function2 {
    public final WineNoteFragment fragment;

    @Override
    public Object invoke(Object o, Object o2) {
        Bundle bundle = (Bundle) o2;
        Bitmap bitmap = (Bitmap) bundle.getParcelable("arg_bitmap");
        if (bitmap != null) {
            WineNoteFragment noteFragment = fragment;
            View view = noteFragment.V;

            // Glide loads the bitmap into imageWinePhoto using the standard cache strategy.
            com.bumptech.glide.h_2<Drawable> request = com.bumptech.glide.b_2.e(noteFragment).m().y(bitmap).a(ImageOptions.withCacheStrategy(CacheStrategy.STANDARD));
            View imageWinePhoto = view == null ? null : view.findViewById(R.id.imageWinePhoto);
            request.x((ImageView) imageWinePhoto);
            view = noteFragment.V;
            View cardWinePhoto = view == null ? null : view.findViewById(R.id.cardWinePhoto);
            cardWinePhoto.setVisibility(View.VISIBLE);
            // Stored so that a later save sends this bitmap along with the note.
            noteFragment.getViewModel().previewBitmap = bitmap;
        }

       return Unit.INSTANCE;
    }

    public BitmapResultCallback(WineNoteFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}

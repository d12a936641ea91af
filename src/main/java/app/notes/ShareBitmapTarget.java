/*
 * Glide target that, once a bitmap has loaded, passes it together with the stored share Intent to
 * the fragment's shareBitmap.
 */
package app.notes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the loaded bitmap and hands it to the fragment for sharing.
 */
public final class ShareBitmapTarget extends CustomTarget<Bitmap> {
    public final Intent intent;
    public final WineNoteFragment fragment;

    public ShareBitmapTarget(Intent intent, WineNoteFragment fragment) {
        super();
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "resource");
        // The not-null check rejects a missing bitmap before the fragment sees it.
        fragment.shareBitmap(intent, bitmap);
    }

    /**
     * This target holds nothing beyond the callback, so there is nothing to release when the load
     * is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

package app.notes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import r2.c_2;
import s2.b_2;

/**
 * Receives the loaded bitmap and hands it to the fragment for sharing.
 */
public final class ShareBitmapTarget extends c_2 {
    public final Intent intent;
    public final WineNoteFragment fragment;

    public ShareBitmapTarget(Intent intent, WineNoteFragment fragment) {
        super();
        this.intent = intent;
        this.fragment = fragment;
    }

    /**
     * Only the loaded bitmap is passed on and the transition is ignored; the cast fails if the
     * resource is not a Bitmap.
     */
    @Override
    public void a(Object resource, b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        u.e_2.e(bitmap, "resource");
        WineNoteFragment.shareBitmap(fragment, intent, bitmap);
    }

    /**
     * Left empty because there is no view to clear.
     */
    @Override
    public void g(Drawable placeholder) {
    }
}

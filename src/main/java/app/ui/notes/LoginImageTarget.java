/*
 * Glide target that puts a loaded drawable on MainFragment's buttonLogin image. It receives the
 * circle-cropped avatar requested by AvatarLoadObserver.
 */
package app.ui.notes;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import co.milero.winenotes.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class LoginImageTarget extends CustomTarget<Drawable> {
    public final MainFragment this$0;

    public LoginImageTarget(MainFragment $receiver) {
        super();
        this.this$0 = $receiver;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        View root = this.this$0.V;
        ((AppCompatImageView) (root == null ? null : root.findViewById(R.id.buttonLogin))).setImageDrawable(resource);
    }

    /**
     * Does nothing, so a cleared request leaves the last avatar or the tinted login icon on the
     * button.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

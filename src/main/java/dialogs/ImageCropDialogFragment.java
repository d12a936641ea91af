/*
 * Shows the image at the argument Uri in a crop view, with cancel and accept buttons wired through
 * CropButtonListener. Accepting stores a scaled crop in croppedBitmap before dismissing. onDismiss
 * then posts rc_crop_image carrying that bitmap under arg_bitmap, or an empty bundle when none was
 * stored. Every dismissal therefore posts one result, and a missing arg_bitmap means no crop was
 * accepted.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

import co.milero.winenotes.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageCropDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Null until the accept button stores a crop; onDismiss reads it to choose which result to
     * post.
     */
    public Bitmap croppedBitmap;
    /**
     * Resolved once from arg_image_uri; a missing or non-Uri value gives null.
     */
    public final Lazy imageUri$delegate;

    @Override // dialogs.BaseDialogFragment
    public int getLayoutResId() {
        return R.layout.dialog_crop_avatar;
    }

    public static final class ImageUriArgument extends Lambda implements Function0 {
        public final Fragment $this_argument;

        public ImageUriArgument(Fragment fragment, String key, Object defaultValue) {
            super(0);
            this.$this_argument = fragment;
        }

        @Override
        public final Object invoke() {
            Bundle bundle = this.$this_argument.getArguments();
            Object obj = null;
            if (bundle != null) {
                obj = bundle.get("arg_image_uri");
            }
            Uri uri = obj instanceof Uri ? (Uri) obj : null;
            return uri;
        }
    }

    public ImageCropDialogFragment() {
        this.imageUri$delegate = LazyKt.lazy(new ImageUriArgument(this, "arg_image_uri", null));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Unit unit = null;
        Bitmap bitmap = this.croppedBitmap;
        if (bitmap != null) {
            FragmentKt.setFragmentResult(this, "rc_crop_image", BundleKt.bundleOf(new Pair<>("arg_bitmap", bitmap)));
            unit = Unit.INSTANCE;
        }
        // unit is still null only when no bitmap was stored, so this empty result is what a cancel
        // press produces.
        if (unit == null) {
            FragmentKt.setFragmentResult(this, "rc_crop_image", BundleKt.bundleOf());
        }
    }

    @Override // dialogs.BaseDialogFragment
    public void setupView(Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        View findViewById = getView().findViewById(R.id.progress);
        // 4 is View.INVISIBLE: the progress view keeps its space and appears only after accept.
        findViewById.setVisibility(4);
        Uri uri = (Uri) this.imageUri$delegate.getValue();
        if (uri != null) {
            // Loaded as a bitmap, skipping the memory cache and using DiskCacheStrategy.ALL on
            // disk; with a null Uri nothing is loaded and the crop view stays as inflated.
            Glide.with(this).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .into((ImageView) getView().findViewById(R.id.imageCropView));
        }
        ((Button) getView().findViewById(R.id.buttonCancel)).setOnClickListener(new CropButtonListener(this, 0));
        ((Button) getView().findViewById(R.id.buttonAccept)).setOnClickListener(new CropButtonListener(this, 1));
    }
}

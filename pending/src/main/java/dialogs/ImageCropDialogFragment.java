package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.o_2;

import co.milero.winenotes.R;

import com.bumptech.glide.h_2;

public final class ImageCropDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public Bitmap croppedBitmap;
    public final s8.c_2 imageUri$delegate;

    @Override // dialogs.BaseDialogFragment
    public int getLayoutResId() {
        return R.layout.dialog_crop_avatar;
    }

    public static final class ImageUriArgument extends b9.f_2 implements a9.a_2 {
        public final o_2 $this_argument;

        public ImageUriArgument(o_2 fragment, String key, Object defaultValue) {
            super(0);
            this.$this_argument = fragment;
        }

        @Override
        public final Object b() {
            Bundle bundle = this.$this_argument.v;
            Object obj = null;
            if (bundle != null) {
                obj = bundle.get("arg_image_uri");
            }
            // A missing key or non-Uri value yields null.
            Uri uri = obj instanceof Uri ? (Uri) obj : null;
            return uri;
        }
    }

    public ImageCropDialogFragment() {
        this.imageUri$delegate = s5.f_2.l(new ImageUriArgument(this, "arg_image_uri", null));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        s8.k_2 unit = null;
        Bitmap bitmap = this.croppedBitmap;
        if (bitmap != null) {
            c.d_2.o(this, "rc_crop_image", c.b_2.b(new s8.e_2<>("arg_bitmap", bitmap)));
            unit = s8.k_2.a;
        }
        if (unit == null) {
            c.d_2.o(this, "rc_crop_image", c.b_2.b());
        }
    }

    @Override // dialogs.BaseDialogFragment
    public void setupView(Bundle bundle) {
        Dialog dialog = this.v0;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        View findViewById = F().findViewById(R.id.progress);
        // 4 is INVISIBLE: the progress view is hidden but keeps its layout space until accept
        // shows it.
        findViewById.setVisibility(4);
        Uri uri = (Uri) this.imageUri$delegate.getValue();
        // Without an image URI nothing is loaded and the crop view stays empty.
        if (uri != null) {
            h_2 request = (h_2) ((h_2) com.bumptech.glide.b_2.e(this).l().y(uri).d(a2.k_2.a)).l(true);
            request.x((ImageView) F().findViewById(R.id.imageCropView));
        }
        ((Button) F().findViewById(R.id.buttonCancel)).setOnClickListener(new CropButtonListener(this, 0));
        ((Button) F().findViewById(R.id.buttonAccept)).setOnClickListener(new CropButtonListener(this, 1));
    }
}

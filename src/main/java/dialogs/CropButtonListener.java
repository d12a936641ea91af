/*
 * Handles clicks for three buttons, choosing the behaviour by an action code fixed at
 * construction. Codes 0 and 1 act on an ImageCropDialogFragment. Cancel dismisses it, while accept
 * crops, scales and stores the image and then dismisses, so the fragment's onDismiss can post it.
 * The one-argument constructor binds a CheckableImageView and code 2, whose click toggles it.
 */
package dialogs;

import android.graphics.Bitmap;
import android.view.View;

import co.milero.winenotes.R;
import co.milero.winenotes.ui.views.CheckableImageView;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

public final class CropButtonListener implements View.OnClickListener {
    public final int $action;
    /**
     * Typed as Object because it holds either kind of owner; each branch casts it, so a mismatched
     * code and owner fails with ClassCastException.
     */
    public final Object owner;

    public CropButtonListener(CheckableImageView checkableImageView) {
        this.$action = 2;
        this.owner = checkableImageView;
    }

    public CropButtonListener(ImageCropDialogFragment imageCropDialogFragment, int i) {
        this.$action = i;
        this.owner = imageCropDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$action;
        // Action 0 dismisses without setting croppedBitmap; 1 accepts the crop; any other value
        // toggles the CheckableImageView owner.
        if (i != 0) {
            if (i == 1) {
                ImageCropDialogFragment fragment = (ImageCropDialogFragment) this.owner;
                int i2 = ImageCropDialogFragment.DEFAULT_REQUEST_CODE;
                Bitmap croppedImage = ((ImageCropView) fragment.getView().findViewById(R.id.imageCropView)).getCroppedImage();
                // With no crop available the click does nothing and the dialog stays open.
                if (croppedImage != null) {
                    View findViewById = fragment.getView().findViewById(R.id.progress);
                    // 0 is View.VISIBLE, showing the progress view while the dialog closes.
                    findViewById.setVisibility(0);
                    // Scaled to a fixed 500x500 without filtering, so a non-square crop is
                    // stretched. It must be set before dismiss, because onDismiss reads it.
                    fragment.croppedBitmap = Bitmap.createScaledBitmap(croppedImage, 500, 500, false);
                    fragment.dismiss();
                    return;
                }
                return;
            } else {
                CheckableImageView imageView = (CheckableImageView) this.owner;
                int[] iArr = CheckableImageView.CHECKED_STATE_SET;
                imageView.toggle();
                return;
            }
        }
        ImageCropDialogFragment fragment2 = (ImageCropDialogFragment) this.owner;
        int i4 = ImageCropDialogFragment.DEFAULT_REQUEST_CODE;
        fragment2.dismiss();
    }
}

/*
 * Gives subclasses a shared way to build a dialog from a layout: each one supplies a layout id and
 * a setupView step. onCreateDialog inflates the layout into dialogView, wraps it in a styled
 * AlertDialog, sets the cancel rules and a dismiss listener, and getView then hands that view
 * back. onCreateView only runs setupView and returns null, so the fragment adds no separate view
 * and setupView works on the dialog's view.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.milero.winenotes.R;

public abstract class BaseDialogFragment extends DialogFragment {
    public View dialogView;
    public static final int defaultRequest = 0;

    public abstract int getLayoutResId();

    public abstract void setupView(Bundle bundle);

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View inflate = LayoutInflater.from(requireContext()).inflate(getLayoutResId(), (ViewGroup) null, false);
        this.dialogView = inflate;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogStyle);
        View view = this.dialogView;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        builder.setView(view);
        Dialog dialog = builder.create();
        // Only alert dialogs may be cancelled by the user.
        boolean z = this instanceof AlertDialogFragment;
        dialog.setCanceledOnTouchOutside(z);
        dialog.setCancelable(z);
        dialog.setOnDismissListener(new DismissListener(this));
        return dialog;
    }

    /**
     * Throws until onCreateDialog has inflated the view, so call it only after the dialog exists.
     */
    @Override
    public View getView() {
        View view = this.dialogView;
        if (view != null) {
            return view;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialogView");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        setupView(bundle);
        // Returning null leaves the dialog's own content, set through builder.setView, as what the
        // user sees.
        return null;
    }
}

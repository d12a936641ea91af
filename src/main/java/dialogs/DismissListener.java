package dialogs;

import android.content.DialogInterface;

/**
 * Passes the dismissal of a dialog on to the fragment that shows it.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final BaseDialogFragment fragment;

    public DismissListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.onDismiss(dialog);
    }
}

/*
 * Turns a press of an alert dialog button into a fragment result under the key rc_alert_dialog.
 * Action 0 reports is_positive and any other action reports is_negative. Both carry the nested
 * caller bundle and the request code read back from the AlertDialogFragment's arguments, so the
 * receiver can tell which request and which button it is seeing.
 */
package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int $action;
    public final AlertDialogFragment $fragment;

    public DialogButtonListener(AlertDialogFragment alertDialogFragment, int i) {
        this.$action = i;
        this.$fragment = alertDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.$action;
        Integer requestCode = null;
        // The two branches differ only in the flag key; a result holds exactly one of is_positive
        // or is_negative, so a receiver has to test which key is present.
        if (i2 != 0) {
            Fragment fragment = this.$fragment;
            AlertDialogFragment.AlertDialogFactory factory = AlertDialogFragment.Companion;
            Pair[] pairArr = new Pair[3];
            Bundle bundle2 = fragment.getArguments();
            pairArr[0] = new Pair<>("arguments", bundle2 == null ? null : bundle2.getBundle("arguments"));
            Bundle bundle3 = fragment.getArguments();
            if (bundle3 != null) {
                // getInt yields 0 when request_code is missing; requestCode stays null only when
                // the fragment has no arguments at all.
                requestCode = Integer.valueOf(bundle3.getInt("request_code"));
            }
            pairArr[1] = new Pair<>("request_code", requestCode);
            pairArr[2] = new Pair<>("is_negative", Boolean.TRUE);
            // setFragmentResult delivers through the parent fragment manager to a listener
            // registered for this key.
            FragmentKt.setFragmentResult(fragment, "rc_alert_dialog", BundleKt.bundleOf(pairArr));
            return;
        }
        Fragment fragment2 = this.$fragment;
        AlertDialogFragment.AlertDialogFactory factory2 = AlertDialogFragment.Companion;
        Pair[] pairArr2 = new Pair[3];
        Bundle bundle4 = fragment2.getArguments();
        pairArr2[0] = new Pair<>("arguments", bundle4 == null ? null : bundle4.getBundle("arguments"));
        Bundle bundle5 = fragment2.getArguments();
        if (bundle5 != null) {
            requestCode = Integer.valueOf(bundle5.getInt("request_code"));
        }
        pairArr2[1] = new Pair<>("request_code", requestCode);
        pairArr2[2] = new Pair<>("is_positive", Boolean.TRUE);
        FragmentKt.setFragmentResult(fragment2, "rc_alert_dialog", BundleKt.bundleOf(pairArr2));
    }
}

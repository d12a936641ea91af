package dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.o_2;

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
        // Action 0 reports the positive button; every other value reports the negative one.
        if (i2 != 0) {
            o_2 fragment = this.$fragment;
            AlertDialogFragment.AlertDialogFactory factory = AlertDialogFragment.Companion;
            s8.e_2[] pairArr = new s8.e_2[3];
            Bundle bundle2 = fragment.v;
            pairArr[0] = new s8.e_2<>("arguments", bundle2 == null ? null : bundle2.getBundle("arguments"));
            Bundle bundle3 = fragment.v;
            // Stays null without a bundle; a bundle lacking the key yields 0.
            if (bundle3 != null) {
                requestCode = Integer.valueOf(bundle3.getInt("request_code"));
            }
            pairArr[1] = new s8.e_2<>("request_code", requestCode);
            // Exactly one of is_positive or is_negative is present in any result.
            pairArr[2] = new s8.e_2<>("is_negative", Boolean.TRUE);
            // Both branches post under rc_alert_dialog, so results differ only by their flag.
            c.d_2.o(fragment, "rc_alert_dialog", c.b_2.b(pairArr));
            return;
        }
        o_2 fragment2 = this.$fragment;
        AlertDialogFragment.AlertDialogFactory factory2 = AlertDialogFragment.Companion;
        s8.e_2[] pairArr2 = new s8.e_2[3];
        Bundle bundle4 = fragment2.v;
        pairArr2[0] = new s8.e_2<>("arguments", bundle4 == null ? null : bundle4.getBundle("arguments"));
        Bundle bundle5 = fragment2.v;
        if (bundle5 != null) {
            requestCode = Integer.valueOf(bundle5.getInt("request_code"));
        }
        pairArr2[1] = new s8.e_2<>("request_code", requestCode);
        pairArr2[2] = new s8.e_2<>("is_positive", Boolean.TRUE);
        c.d_2.o(fragment2, "rc_alert_dialog", c.b_2.b(pairArr2));
    }
}

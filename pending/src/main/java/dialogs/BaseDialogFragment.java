package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.b_2;
import androidx.fragment.app.m_2;

import co.milero.winenotes.R;

public abstract class BaseDialogFragment extends m_2 {
    public View dialogView;
    public static final int defaultRequest = 0;

    public abstract int getLayoutResId();

    public abstract void setupView(Bundle bundle);

    @Override // androidx.fragment.app.m_2
    public Dialog t0(Bundle bundle) {
        // With no parent, the root element's layout params are not applied.
        View inflate = LayoutInflater.from(h0()).inflate(getLayoutResId(), (ViewGroup) null, false);
        this.dialogView = inflate;
        b_2.a_2 builder = new b_2.a_2(g0(), R.style.DialogStyle);
        View view = this.dialogView;
        if (view == null) {
            u.e_2.h("dialogView");
            throw null;
        }
        builder.a.i = view;
        Dialog dialog = builder.a();
        // Only alert dialogs may be cancelled by the user.
        boolean z = this instanceof AlertDialogFragment;
        dialog.setCanceledOnTouchOutside(z);
        dialog.setCancelable(z);
        dialog.setOnDismissListener(new DismissListener(this));
        return dialog;
    }

    /**
     * Throws until t0 has inflated the view, so call it only after the dialog exists.
     */
    @Override
    public View F() {
        View view = this.dialogView;
        if (view != null) {
            return view;
        }
        u.e_2.h("dialogView");
        throw null;
    }

    @Override // androidx.fragment.app.o_2
    public View N(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        setupView(bundle);
        return null;
    }
}

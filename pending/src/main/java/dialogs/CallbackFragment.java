package dialogs;

import android.content.Context;

import androidx.fragment.app.o_2;

import base.Host;

public class CallbackFragment extends o_2 {
    /**
     * Subclasses override this to allow dismissal; it is read each time the guard runs.
     */
    public boolean allowsDismiss() {
        return false;
    }

    @Override
    public void Q() {
        this.T = true;
        // Clears the guard set in K so the host drops its reference to this fragment.
        getListener().setDismissGuard(null);
    }

    @Override // androidx.fragment.app.o_2
    public void K(Context context) {
        super.K(context);
        final class DismissGuard extends b9.f_2 implements a9.a_2 {
            DismissGuard() {
                super(0);
            }

            @Override
            public Object b() {
                return CallbackFragment.this.allowsDismiss();
            }
        }
        getListener().setDismissGuard(new DismissGuard());
    }

    public final Host getListener() {
        // Fails with ClassCastException unless the host is a Host.
        return (Host) g0();
    }
}

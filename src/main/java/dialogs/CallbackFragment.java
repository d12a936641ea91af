/*
 * Lets a fragment answer whether back navigation may dismiss it. While attached, it registers a
 * back handler with the host RootNavigator that calls allowsDismiss, and it removes that handler
 * on detach. It also mirrors the current view into two fields as the view lifecycle starts and
 * ends.
 */
package dialogs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import root.RootNavigator;

public class CallbackFragment extends Fragment {
    /**
     * The fragment's view while it exists, under the names the screens read it by.
     */
    public View mView;
    public View V;

    public CallbackFragment() {
        // When the view lifecycle owner becomes null, both fields are cleared so they do not hold
        // a destroyed view.
        getViewLifecycleOwnerLiveData().observeForever(owner -> {
            mView = owner == null ? null : getView();
            V = mView;
        });
    }

    /**
     * The default answer is false; subclasses override it to change what the back handler returns.
     */
    public boolean allowsDismiss() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getListener().setBackHandler(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final class DismissGuard extends Lambda<Boolean> implements Function0<Boolean> {
            DismissGuard() {
                super(0);
            }

            @Override
            public Boolean invoke() {
                // Called on every invocation, so an override may answer differently as state
                // changes.
                return CallbackFragment.this.allowsDismiss();
            }
        }
        getListener().setBackHandler(new DismissGuard());
    }

    public final RootNavigator getListener() {
        // Fails with ClassCastException unless the host is a RootNavigator.
        return (RootNavigator) requireActivity();
    }
}

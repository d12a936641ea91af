/*
 * Two-argument callback for a confirmation dialog's result Bundle. Nothing happens unless
 * is_positive is true. request_code 0 just navigates back, while 1 first publishes the fragment's
 * note with arg_is_delete under rc_wine_note and then navigates back. Any other code does nothing.
 */
package app.notes;

import android.os.Bundle;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Lambda;

public final class DeleteResultCallback extends Lambda implements Function2 {
    public final WineNoteFragment fragment;

    @Override
    public Object invoke(Object o, Object o2) {
        Bundle bundle = (Bundle) o2;
        if (bundle.getBoolean("is_positive", false)) {
            // getInt returns 0 when request_code is absent, which takes the plain back path.
            int requestCode = bundle.getInt("request_code");
            if (requestCode == 0) {
                fragment.getListener().onBackNavigation();
            } else if (requestCode == 1) {
                FragmentKt.setFragmentResult(fragment, "rc_wine_note", BundleKt.bundleOf(new Pair[]{
                                new Pair<>("arg_note", fragment.getNote()),
                                new Pair<>("arg_is_delete", true)
                        }
                ));
                fragment.getListener().onBackNavigation();
            }
        }

       return Unit.INSTANCE;
    }

    public DeleteResultCallback(WineNoteFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}

package app.notes;

import android.os.Bundle;

import app.core.Pair;
import app.core.Unit;
import app.function.Function2;
import app.ktx.BundleKt;
import app.ktx.FragmentResultKt;
import app.lambda.FunctionBase;

/**
 * Acts only on a positive answer. request_code 0 closes without a result, 1 posts the note marked
 * for deletion and then closes, and any other code does nothing.
 */
public final class DeleteResultCallback extends FunctionBase implements Function2 {
    public final WineNoteFragment fragment;

    @Override
    public Object invoke(Object o, Object o2) {
        Bundle bundle = (Bundle) o2;
        if (bundle.getBoolean("is_positive", false)) {
            int requestCode = bundle.getInt("request_code");
            if (requestCode == 0) {
                fragment.getListener().closeScreen();
            } else if (requestCode == 1) {
                FragmentResultKt.setFragmentResult(fragment, "rc_wine_note", BundleKt.bundleOf(new Pair[]{
                                new Pair<>("arg_note", fragment.getNote()),
                                new Pair<>("arg_is_delete", true)
                        }
                ));
                fragment.getListener().closeScreen();
            }
        }

       return Unit.INSTANCE;
    }

    public DeleteResultCallback(WineNoteFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}

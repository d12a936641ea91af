/*
 * Shows MainFragment's progress layout while the auth view model's progressLiveData holds true,
 * and sets it to GONE on false.
 */
package app.ui.notes;

import android.view.View;

import co.milero.winenotes.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressVisibilityObserver extends Lambda implements Function1 {
    public final MainFragment this$0;

    public ProgressVisibilityObserver(MainFragment $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        // The value must be non-null because it is unboxed. MainClickListener sets it to true when
        // sign-in starts.
        boolean visible = (Boolean) o;
        View root = this.this$0.V;
        View layoutProgress;
        if (root == null) {
            layoutProgress = null;
        } else {
            layoutProgress = root.findViewById(R.id.layoutProgress);
        }
        Intrinsics.checkNotNullExpressionValue(layoutProgress, "layoutProgress");
        layoutProgress.setVisibility(visible ? 0 : 8);
        return Unit.INSTANCE;
    }
}

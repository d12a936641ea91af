/*
 * Completes sign-in after the user confirms the clear-local-changes dialog that
 * SignInTokenObserver shows. The answer arrives under rc_alert_dialog. A positive answer to
 * request code 1, whose arguments hold arg_google_token, shows progress and calls loginGoogle with
 * that token.
 */
package app.ui.notes;

import android.os.Bundle;
import android.view.View;

import dialogs.AlertDialogFragment;

import co.milero.winenotes.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignInResultListener extends Lambda implements Function2 {
    public final MainFragment this$0;

    public SignInResultListener(MainFragment $receiver) {
        super(2);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String $noName_0 = (String) requestKey;
        Bundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter($noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        AlertDialogFragment.AlertDialogFactory companion = AlertDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Every condition below must hold, or the result is dropped without effect. A negative
        // answer, another request code or missing arguments all leave the progress layout
        // untouched.
        if (bundle.getBoolean("is_positive", false)) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // 1 is the request code SignInTokenObserver passes to newInstance. getInt returns 0
            // when the key is absent, so a bundle without it fails here.
            if (bundle.getInt("request_code") == 1) {
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // The token travels in the nested arguments bundle handed to the dialog, not at
                // the top level of the result.
                Bundle arguments = bundle.getBundle("arguments");
                if (arguments != null) {
                    String token = arguments.getString("arg_google_token");
                    if (token != null) {
                        MainFragment fragment = this.this$0;
                        View root = fragment.V;
                        View layoutProgress;
                        if (root == null) {
                            layoutProgress = null;
                        } else {
                            layoutProgress = root.findViewById(R.id.layoutProgress);
                        }
                        Intrinsics.checkNotNullExpressionValue(layoutProgress, "layoutProgress");
                        layoutProgress.setVisibility(0);
                        int defaultId = MainFragment.DEFAULT_ID;
                        fragment.getAuthViewModel().loginGoogle(token);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Reacts to a Google token from the auth view model's message event. When the notes list is empty
 * it logs in right away. Otherwise it first shows an alert dialog asking the user to accept
 * clearing local changes.
 */
package app.ui.notes;

import dialogs.AlertDialogFragment;
import ui.list.CompositeAdapter;
import androidx.core.os.BundleKt;

import co.milero.winenotes.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignInTokenObserver extends Lambda implements Function1 {
    public final MainFragment this$0;

    public SignInTokenObserver(MainFragment $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        String token = (String) o;
        Intrinsics.checkNotNullParameter(token, "it");
        CompositeAdapter adapter = this.this$0.notesAdapter;
        // A null notesAdapter also takes the dialog path. SignInResultListener checks request code
        // 1 and the token in the dialog's arguments before it calls loginGoogle.
        if (adapter != null && adapter.getItemCount() == 0) {
            this.this$0.getAuthViewModel().loginGoogle(token);
        } else {
            // Warn that local changes will be cleared before signing in.
            AlertDialogFragment.Companion.newInstance(this.this$0.getString(R.string.dialog_message_clear_local_changes),
                    R.string.dialog_button_ok, R.string.dialog_button_cancel, 1,
                    BundleKt.bundleOf(new Pair<>("arg_google_token", token))).show(this.this$0.getParentFragmentManager(), "Clear local changes");
        }
        return Unit.INSTANCE;
    }
}

/*
 * Shows a dialog with an optional message and up to two buttons, all described by its fragment
 * arguments. The factory packs the message, button title resource ids, request code and a caller's
 * bundle into the arguments, and three lazy delegates read them back. The base class inflates the
 * layout and builds the AlertDialog. onCreateDialog then adds a button for each title id that is
 * present, and setupView, run from onCreateView, fills or hides the message. A button press goes
 * to DialogButtonListener, which posts the request code and the caller's bundle as a fragment
 * result.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import co.milero.winenotes.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AlertDialogFragment extends BaseDialogFragment {
    /**
     * Each delegate runs its reader once, on the first getValue, and keeps that value, so
     * arguments replaced afterwards are not seen.
     */
    public final Lazy message$delegate;
    public final Lazy negativeTitle$delegate;
    public final Lazy positiveTitle$delegate;
    /**
     * Single factory instance; the null constructor argument is ignored.
     */
    public static final AlertDialogFactory Companion = new AlertDialogFactory(null);

    public static final class AlertDialogFactory {
        public AlertDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * A negative title omits that button, since onCreateDialog adds buttons only for titles of 0 or more.
         * The nested bundle is read back into every button result under arguments, along with the
         * request code.
         */
        public final AlertDialogFragment newInstance(String str, int i, int i2, int i3, Bundle bundle) {
            // Example: newInstance(text, yesId, -1, 7, extras) gives a dialog with only a positive
            // button, and pressing it posts request_code 7, is_positive true and extras.
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("message", str);
            bundle2.putInt("positive_title", i);
            bundle2.putInt("negative_title", i2);
            bundle2.putBundle("arguments", bundle);
            bundle2.putInt("request_code", i3);
            alertDialogFragment.setArguments(bundle2);
            return alertDialogFragment;
        }
    }

    @Override // dialogs.BaseDialogFragment
    public int getLayoutResId() {
        return R.layout.dialog_alert;
    }

    public AlertDialogFragment() {
        // The key and default handed to each reader are not kept; each invoke looks up its own
        // literal key, so renaming a key means changing the reader and newInstance, not this call.
        this.message$delegate = LazyKt.lazy(new MessageArgument(this, "message", null));
        this.positiveTitle$delegate = LazyKt.lazy(new PositiveTitleArgument(this, "positive_title", null));
        this.negativeTitle$delegate = LazyKt.lazy(new NegativeTitleArgument(this, "negative_title", null));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The cast holds because the base class builds the dialog with AlertDialog.Builder; by the
        // time it returns, dialogView is inflated.
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(bundle);
        Integer positiveTitle = (Integer) this.positiveTitle$delegate.getValue();
        if (positiveTitle != null) {
            int intValue = positiveTitle.intValue();
            if (intValue >= 0) {
                String title = getString(intValue);
                // Action 0 makes the listener report a positive result; -1 is
                // DialogInterface.BUTTON_POSITIVE.
                DialogButtonListener listener = new DialogButtonListener(this, 0);
                dialog.setButton(-1, title, listener);
            }
        }
        Integer negativeTitle = (Integer) this.negativeTitle$delegate.getValue();
        if (negativeTitle != null) {
            int intValue2 = negativeTitle.intValue();
            if (intValue2 >= 0) {
                String title2 = getString(intValue2);
                // Action 1, like any non-zero action, reports a negative result; -2 is
                // DialogInterface.BUTTON_NEGATIVE.
                DialogButtonListener listener2 = new DialogButtonListener(this, 1);
                dialog.setButton(-2, title2, listener2);
            }
        }
        return dialog;
    }

    @Override // dialogs.BaseDialogFragment
    public void setupView(Bundle bundle) {
        // A missing or non-String message hides the text view.
        String str = (String) this.message$delegate.getValue();
        if (str != null) {
            // getView returns the base class's dialogView, not a view made by onCreateView.
            View findViewById = getView().findViewById(R.id.textMessage);
            ((TextView) findViewById).setText(str);
        }
        if (str == null) {
            View findViewById2 = getView().findViewById(R.id.textMessage);
            // 8 is View.GONE, so the hidden text view also gives up its space in the layout.
            findViewById2.setVisibility(8);
        }
    }

    /**
     * Reads the message key from the arguments on each call; a missing bundle yields null.
     */
    public static final class MessageArgument extends Lambda implements Function0 {
        /**
         * Arguments are fetched from this fragment at invoke time, not at construction.
         */
        public final Fragment $this_argument;

        public MessageArgument(Fragment fragment, String key, Object defaultValue) {
            super(0);
            this.$this_argument = fragment;
        }

        @Override
        public final Object invoke() {
            Bundle bundle = this.$this_argument.getArguments();
            Object obj = null;
            if (bundle != null) {
                obj = bundle.get("message");
            }
            // A value stored under the key with another type, such as an Integer, is treated as
            // absent.
            String str = obj instanceof String ? (String) obj : null;
            return str;
        }
    }

    /**
     * Reader for the positive button's title resource id, used once through
     * positiveTitle$delegate.
     */
    public static final class PositiveTitleArgument extends Lambda implements Function0 {
        public final Fragment $this_argument;

        public PositiveTitleArgument(Fragment fragment, String key, Object defaultValue) {
            super(0);
            this.$this_argument = fragment;
        }

        @Override
        public final Object invoke() {
            Bundle bundle = this.$this_argument.getArguments();
            Object obj = null;
            if (bundle != null) {
                obj = bundle.get("positive_title");
            }
            // A missing key or non-Integer value yields null, which onCreateDialog treats as no button.
            Integer num = obj instanceof Integer ? (Integer) obj : null;
            return num;
        }
    }

    /**
     * Reader for the negative button's title id; the same rules as the positive reader apply.
     */
    public static final class NegativeTitleArgument extends Lambda implements Function0 {
        public final Fragment $this_argument;

        public NegativeTitleArgument(Fragment fragment, String key, Object defaultValue) {
            super(0);
            this.$this_argument = fragment;
        }

        @Override
        public final Object invoke() {
            Bundle bundle = this.$this_argument.getArguments();
            Object obj = null;
            if (bundle != null) {
                obj = bundle.get("negative_title");
            }
            Integer num = obj instanceof Integer ? (Integer) obj : null;
            return num;
        }
    }
}

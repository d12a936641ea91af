/*
 * Treats the keyboard's done action, or an Enter key-down, as a click on the save button, and
 * reports the event as handled only in those cases.
 */
package app.notes;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import co.milero.winenotes.R;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final WineNoteFragment fragment;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the "done" IME action; 0 and 66 are a key-down of the Enter key
        if (actionId == 6 || event != null && event.getAction() == 0 && event.getKeyCode() == 66) {
            // actionId is reused as a flag: 1 triggers the save click, and 0 passes the event on
            // unhandled.
            actionId = 1;
        } else {
            actionId = 0;
        }

        if (actionId != 0) {
            View root = fragment.V;
            View buttonSave = root == null ? null : root.findViewById(R.id.buttonSave);
            ((AppCompatImageView)buttonSave).performClick();
        }

        return actionId != 0;
    }

    public EditorActionListener(WineNoteFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

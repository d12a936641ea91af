/*
 * Keeps a checked flag, reports each real change to a single listener and adds state_checked to
 * the drawable state while checked. setChecked ignores a repeat of the current value; otherwise it
 * stores the value, refreshes the drawable state, which calls onCreateDrawableState, and then
 * notifies. toggle goes through setChecked, so it takes the same path.
 */
package co.milero.winenotes.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import dialogs.CropButtonListener;

/**
 * An image button that a click checks and unchecks; the checked state reaches its drawable state,
 * so a state-list image shows it.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableImageView checkableImageView, boolean state);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new CropButtonListener(this));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The early return means the listener hears only changes, never repeated sets.
        if (this.checked == checked) {
            return;
        }
        // The flag must be stored before refreshDrawableState, since onCreateDrawableState reads
        // it.
        this.checked = checked;
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to append the single checked
        // state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(state, CHECKED_STATE_SET) : state;
    }
}

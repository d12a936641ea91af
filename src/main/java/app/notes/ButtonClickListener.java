/*
 * One click listener for three wine-note buttons, chosen by actionType. 0 forwards a back press to
 * the host listener. 1 collects the note, publishes it under rc_wine_note only when it has unsaved
 * changes, and navigates back either way. Any other value hides the photo card and drops the
 * preview bitmap.
 */
package app.notes;

import android.view.View;

import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Note;

import dialogs.CallbackFragment;

public final class ButtonClickListener implements View.OnClickListener {

    public final int actionType;
    public final WineNoteFragment fragment;

    @Override
    public final void onClick(View v) {
        switch(actionType) {
            case 0 -> {
                ((CallbackFragment)fragment).getListener().onBackPressed();
            }
            case 1 -> {
                WineNoteFragment noteFragment = fragment;
                Note note = noteFragment.collectNote();
                if (noteFragment.hasUnsavedChanges(note)) {
                    // The bundle carries the note, a true save flag and the current previewBitmap,
                    // which is null when no preview is set.
                    FragmentKt.setFragmentResult(noteFragment, "rc_wine_note", BundleKt.bundleOf(new Pair[]{
                            new Pair("arg_note", note),
                            new Pair("arg_is_save", true),
                            new Pair("arg_bitmap", noteFragment.getViewModel().previewBitmap)
                            }
                    ));
                }

                noteFragment.getListener().onBackNavigation();
            }
            default -> {
                WineNoteFragment noteFragment = fragment;
                View root = noteFragment.V;
                View cardWinePhoto = root == null ? null : root.findViewById(R.id.cardWinePhoto);
                cardWinePhoto.setVisibility(View.GONE);
                // Clearing previewBitmap keeps a later save from sending the photo that was just
                // removed.
                noteFragment.getViewModel().previewBitmap = null;
            }
        }
    }

    public ButtonClickListener(WineNoteFragment fragment, int type) {
        super();
        this.actionType = type;
        this.fragment = fragment;
    }
}

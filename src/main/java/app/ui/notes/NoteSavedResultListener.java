/*
 * Handles the note editor's result under the rc_wine_note key registered by MainFragment. A save
 * flag launches saveNoteInBackground with the note and an optional bitmap; a delete flag launches
 * deleteNoteInBackground; both run in the view model's coroutine scope. The save flag is checked
 * first, so a bundle with both flags only saves. A bundle with neither flag, or without a note,
 * changes nothing.
 */
package app.ui.notes;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.notes.WineNoteFragment;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import co.milero.winenotes.domain.entity.Note;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class NoteSavedResultListener extends Lambda implements Function2 {
    public final MainFragment this$0;

    public NoteSavedResultListener(MainFragment $receiver) {
        super(2);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object requestKey, Object result) {
        String $noName_0 = (String) requestKey;
        Bundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter($noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        WineNoteFragment.Companion companion = WineNoteFragment.Companion;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // getBoolean defaults to false, so a missing flag counts as not set.
        if (bundle.getBoolean("arg_is_save", false)) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            Note note = (Note) bundle.getSerializable("arg_note");
            if (note != null) {
                MainFragment fragment = this.this$0;
                int defaultId = MainFragment.DEFAULT_ID;
                MainViewModel viewModel = fragment.getViewModel();
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // The bitmap may be absent, in which case null is passed to the save along with
                // the note.
                Bitmap bitmap = (Bitmap) bundle.getParcelable("arg_bitmap");
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(note, "note");
                // The launch returns at once; the save runs in viewModelScope and is cancelled if
                // the view model is cleared first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveNoteViewModelCoroutineKt.saveNoteInBackground(viewModel, note, bitmap, continuation));
            }
        } else {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            if (bundle.getBoolean("arg_is_delete", false)) {
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                Note note = (Note) bundle.getSerializable("arg_note");
                if (note != null) {
                    MainFragment fragment = this.this$0;
                    int defaultId = MainFragment.DEFAULT_ID;
                    MainViewModel viewModel = fragment.getViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(note, "note");
                    // Delete takes only the note, and any bitmap in the bundle is ignored on this
                    // path.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteNoteViewModelCoroutineKt.deleteNoteInBackground(viewModel, note, continuation));
                }
            }
        }
        return Unit.INSTANCE;
    }
}

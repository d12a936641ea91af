package app.notes;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Searches for winery suggestions once the text has at least 2 characters. Shorter text leaves the
 * previous job and its suggestions untouched.
 */
public final class WineryTextWatcher implements TextWatcher {
    public final WineNoteFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() >= 2) {
            NoteViewModel viewModel = fragment.getViewModel();
            String prefix = s.toString();
            // Cancel the previous search before starting a new one
            Job job = viewModel.winerySearchJob;
            if (job != null) {
                job.cancel(null);
            }

            // The whole text is used as the prefix. The job is stored so the next change can
            // cancel it.
            viewModel.winerySearchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FilterWineryCoroutine(viewModel, prefix).invoke(continuation));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public WineryTextWatcher(WineNoteFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

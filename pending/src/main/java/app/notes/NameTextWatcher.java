package app.notes;

import android.text.Editable;
import android.text.TextWatcher;

import app.builders.Builders;
import app.coroutines.Job;
import app.ktx.BundleKt;

/**
 * Searches for name suggestions once the text has at least 2 characters. Shorter text leaves the
 * previous job and its suggestions untouched.
 */
public final class NameTextWatcher implements TextWatcher {
    public final WineNoteFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() >= 2) {
            NoteViewModel viewModel = fragment.getViewModel();
            String prefix = s.toString();
            // Cancel the previous search before starting a new one
            Job job = viewModel.nameSearchJob;
            if (job != null) {
                Job.Defaults.cancel(job, null, 1, null);
            }

            // The whole text is used as the prefix. The job is stored so the next change can
            // cancel it.
            viewModel.nameSearchJob = Builders.launch(BundleKt.viewModelScope(viewModel), null, null, new FilterNameCoroutine(viewModel, prefix, null), 3, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public NameTextWatcher(WineNoteFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

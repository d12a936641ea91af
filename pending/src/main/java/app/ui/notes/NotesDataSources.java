package app.ui.notes;

import app.data.AccountRepository;
import app.data.GetNotesUseCase;
import app.data.GetSettingsUseCase;
import app.data.NoteRepository;

/**
 * This groups the repositories and use cases used by the notes screen. MainFragment reads and
 * writes the current view mode through the viewMode field.
 */
public final class NotesDataSources {
    public final AccountRepository account;
    public final NoteRepository notes;
    public final GetSettingsUseCase settings;
    public final GetNotesUseCase viewMode;

    public NotesDataSources(NoteRepository notes, GetSettingsUseCase settings, AccountRepository account, GetNotesUseCase viewMode) {
        this.notes = notes;
        this.settings = settings;
        this.account = account;
        this.viewMode = viewMode;
    }
}

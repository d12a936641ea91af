/*
 * Holds four dependencies for MainViewModel's interactor. The field named viewMode is the
 * GetNotesUseCase through which MainFragment reads and stores the current view mode.
 */
package app.ui.notes;

import app.domain.repository.MediaRepository;
import app.domain.repository.NoteRepository;
import app.domain.usecase.GetSettingsUseCase;
import co.milero.winenotes.domain.usecase.GetNotesUseCase;

public final class NotesDataSources {
    public final MediaRepository account;
    public final NoteRepository notes;
    public final GetSettingsUseCase settings;
    public final GetNotesUseCase viewMode;

    public NotesDataSources(NoteRepository notes, GetSettingsUseCase settings, MediaRepository account, GetNotesUseCase viewMode) {
        this.notes = notes;
        this.settings = settings;
        this.account = account;
        this.viewMode = viewMode;
    }
}

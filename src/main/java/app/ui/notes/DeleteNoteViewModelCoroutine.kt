/*
 * Runs deleteNote on the IO dispatcher, suspending the caller until the photo removal and deletion
 * finish.
 */
package app.ui.notes

import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.deleteNoteInBackground(note: Note) {
    withContext(Dispatchers.IO) { deleteNote(note, interactor) }
}

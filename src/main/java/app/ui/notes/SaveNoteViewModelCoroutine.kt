/*
 * Runs saveNote on the IO dispatcher, suspending the caller until the upload and save complete.
 */
package app.ui.notes

import android.graphics.Bitmap
import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.saveNoteInBackground(
    note: Note,
    bitmap: Bitmap?
) {
    withContext(Dispatchers.IO) { saveNote(note, interactor, bitmap) }
}

/*
 * Saves a note after giving new notes an id and creation timestamp, then uploading any given
 * bitmap and storing its URL.
 */
package app.ui.notes

import android.graphics.Bitmap
import co.milero.winenotes.domain.entity.Note

internal suspend fun saveNote(
    note: Note,
    interactor: MainInteractor,
    bitmap: Bitmap?
) {
    // A note that already has a uid keeps its original timestamp.
    if (note.uid == null) {
        note.uid = interactor.notes.newNoteId()
        note.timestamp = System.currentTimeMillis()
    }
    // Skips the save entirely if newNoteId returned null.
    val uid = note.uid ?: return
    if (bitmap == null) {
        // No new photo and no stored URL: remove any leftover stored photo
        if (note.photoUrl == null) interactor.account.removeWinePhoto(uid)
    } else {
        interactor.account.uploadWinePhoto(uid, bitmap)
        note.photoUrl = interactor.account.getWinePhotoUrl(uid)
    }

    interactor.notes.saveNote(note)
}

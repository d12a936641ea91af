/*
 * Deletes a note, first removing the photo keyed by its uid when one is set.
 */
package app.ui.notes

import co.milero.winenotes.domain.entity.Note

internal suspend fun deleteNote(
    note: Note,
    interactor: MainInteractor
) {
    note.uid?.let { interactor.account.removeWinePhoto(it) }
    interactor.notes.deleteNote(note)
}

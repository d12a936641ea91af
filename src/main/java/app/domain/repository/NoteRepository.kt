/*
 * Storage for wine notes: saving and deleting, issuing new ids, observing the whole list as a
 * flow, and one-shot lookups by varietal, name, winery or country.
 */
package app.domain.repository

import co.milero.winenotes.domain.entity.Note
import kotlinx.coroutines.flow.Flow

interface NoteRepository {

    suspend fun saveNote(note: Note)

    suspend fun newNoteId(): String

    suspend fun observeNotes(): Flow<List<Note>>

    suspend fun getNotesByVarietal(varietal: String): List<Note>

    suspend fun getNotesByName(name: String): List<Note>

    suspend fun getNotesByWinery(winery: String): List<Note>

    suspend fun getNotesByCountry(country: String): List<Note>

    suspend fun deleteNote(note: Note)
}

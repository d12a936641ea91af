/*
 * Stores each user's notes in Firestore under users/{uid}/notes as the NoteRepository. Writes and
 * deletes address a document by the note's uid and do nothing when it is null. Reads either stream
 * the whole collection ordered by timestamp or fetch at most ten notes whose given field equals
 * the argument exactly.
 */
package app.data.repository

import app.data.firestore.observe
import app.data.firestore.single
import app.domain.repository.AuthRepository
import app.domain.repository.NoteRepository
import co.milero.winenotes.domain.entity.Note
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await

/**
 * Implements repositories with events and data from Firebase.
 */
class FirebaseDataRepository(firestore: FirebaseFirestore, auth: AuthRepository) :
    NoteRepository {

    /**
     * The uid is read once at construction, so this object stays bound to that user's path.
     */
    private val notes = firestore.collection("users").document(auth.getUid()).collection("notes")

    override suspend fun saveNote(note: Note) {
        note.uid?.let { uuid -> notes.document(uuid).set(note).await() }
    }

    override suspend fun newNoteId(): String = notes.document().id

    override suspend fun observeNotes(): Flow<List<Note>> =
        notes.orderBy("timestamp").observe(Note::class.java)

    override suspend fun getNotesByVarietal(varietal: String): List<Note> =
        notes.whereEqualTo("varietal", varietal).limit(10).single(Note::class.java)

    override suspend fun getNotesByName(name: String): List<Note> =
        notes.whereEqualTo("name", name).limit(10).single(Note::class.java)

    override suspend fun getNotesByWinery(winery: String) =
        notes.whereEqualTo("winery", winery).limit(10).single(Note::class.java)

    override suspend fun getNotesByCountry(country: String): List<Note> =
        notes.whereEqualTo("country", country).limit(10).single(Note::class.java)

    override suspend fun deleteNote(note: Note) {
        note.uid?.let { uuid -> notes.document(uuid).delete().await() }
    }
}

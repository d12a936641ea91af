/*
 * Runs the note, settings and media repositories and the auth repository against the Firebase
 * instances on Robolectric. Each test starts by signing out and signing in anonymously, so it
 * works under a fresh user; the note, settings and media repositories take the auth repository to
 * reach that user.
 */
package app.data.repository

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import app.domain.exception.AuthException
import app.domain.repository.AuthRepository.AuthState
import app.domain.result.AuthResult
import co.milero.winenotes.domain.entity.Note
import co.milero.winenotes.domain.entity.Settings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {

    private val firebaseAuth = FirebaseAuth.getInstance()
    private val auth = FirebaseAuthRepository(firebaseAuth)

    @Before
    fun signIn() = runBlocking {
        firebaseAuth.signOut()
        auth.loginAnonymous()
    }

    @Test
    fun notesAreSavedListedByTimestampQueriedAndDeleted() = runBlocking {
        val notes = FirebaseDataRepository(FirebaseFirestore.getInstance(), auth)
        val late = Note(uid = notes.newNoteId(), timestamp = 20, name = "Rioja", varietal = "Tempranillo")
        val early = Note(uid = notes.newNoteId(), timestamp = 10, name = "Barolo", varietal = "Nebbiolo")
        notes.saveNote(late)
        notes.saveNote(early)
        // A note without a uid does not show up in the listing, which holds only the two.
        notes.saveNote(Note(name = "no uid"))
        // Saved late before early, yet listed early first: notes come back ordered by timestamp,
        // 10 before 20.
        assertEquals(listOf("Barolo", "Rioja"), notes.observeNotes().first().map { it.name })
        assertEquals(listOf(early), notes.getNotesByVarietal("Nebbiolo"))
        assertEquals(emptyList<Note>(), notes.getNotesByName("Merlot"))

        // Deletion goes by uid, so a note matching only by name removes nothing.
        notes.deleteNote(Note(name = "Rioja"))
        assertEquals(2, notes.observeNotes().first().size)
        notes.deleteNote(late)
        assertEquals(listOf(early), notes.observeNotes().first())
    }

    @Test
    fun settingsFallBackToDefaultsAndKeepTheirGeneratedUid() = runBlocking {
        val repository = FirebaseSettingsRepository(FirebaseFirestore.getInstance(), auth)
        // With nothing stored, the defaults come back.
        assertEquals(Settings(), repository.getSettings().first())

        val settings = Settings(noteOrigin = false)
        // Saving fills in the uid of the object passed; the copy carries it, so the second save
        // replaces the first.
        repository.saveSettings(settings)
        assertNotNull(settings.uid)
        repository.saveSettings(settings.copy(noteVintage = false))
        assertEquals(settings.copy(noteVintage = false), repository.getSettings().first())
    }

    @Test
    fun photoIsUploadedThenGivenAsUrlThenRemoved() = runBlocking {
        val media = FirestoreStorageMediaRepository(FirebaseStorage.getInstance(), auth)
        media.uploadWinePhoto("note1", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The stored photo comes back as a PNG data URL; once removed, asking for it fails.
        assertTrue(media.getWinePhotoUrl("note1").startsWith("data:image/png;base64,"))
        media.removeWinePhoto("note1")
        assertTrue(runCatching { media.getWinePhotoUrl("note1") }.isFailure)
    }

    @Test
    fun anonymousGoogleLoginAndLinkingCollision() = runBlocking {
        assertTrue(auth.isAuthorized())
        assertEquals(AuthState.AUTHORIZED, auth.observeAuthorization().first())
        assertFalse(auth.hasGoogleProvider())
        val anonymousUid = auth.getUid()

        // Linking Google keeps the anonymous uid and takes the photo from the token's picture.
        assertEquals(AuthResult.AuthSuccess(Unit), auth.linkGoogle(token("linked")))
        assertEquals(anonymousUid, auth.getUid())
        assertEquals("https://photos/linked.png", auth.getPhotoUrl().toString())

        firebaseAuth.signOut()
        assertEquals(AuthState.UNAUTHORIZED, auth.observeAuthorization().first())
        // Signing in with the same Google subject returns the user it was linked to.
        assertTrue(auth.loginGoogle(token("linked")) is AuthResult.AuthSuccess)
        assertEquals(anonymousUid, auth.getUid())

        // A new anonymous user cannot link a Google account already linked to another user: the
        // result is a failure with an AuthException, and this user has no photo.
        auth.loginAnonymous()
        val collision = auth.linkGoogle(token("linked")) as AuthResult.AuthFailure
        assertTrue(collision.exception is AuthException)
        assertNull(auth.getPhotoUrl())
    }

    /**
     * Builds a three-part token whose middle part is the URL-safe, unpadded Base64 of a JSON
     * payload with the subject and picture.
     */
    private fun token(subject: String): String {
        val payload = """{"sub":"$subject","picture":"https://photos/$subject.png"}"""
        return "e30." + Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
    }
}

/*
 * Uploads, locates and deletes note photos in Firebase Storage under a per-user "wines" folder,
 * with one object per note id. Uploading turns the storage task's success and failure listeners
 * into a suspending call, while URL lookup and deletion simply await their tasks.
 */
package app.data.repository

import android.graphics.Bitmap
import app.domain.repository.AuthRepository
import app.domain.repository.MediaRepository
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FirestoreStorageMediaRepository(
    storage: FirebaseStorage,
    authRepository: AuthRepository
) : MediaRepository {
    private val storageRef = storage.reference.child(authRepository.getUid()).child("wines")

    override suspend fun uploadWinePhoto(noteId: String, bitmap: Bitmap) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val baos = ByteArrayOutputStream(bitmap.width * bitmap.height)
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            // Uploading for a note id that already has a photo replaces the stored object at that
            // path.
            val uploadTask = storageRef.child(noteId).putBytes(baos.toByteArray())
            uploadTask.addOnSuccessListener {
                continuation.resume(Unit)
            }
            uploadTask.addOnFailureListener {
                continuation.resumeWithException(it)
            }
            // Cancelling the calling coroutine also cancels the upload, so no bytes keep
            // transferring for an abandoned call.
            continuation.invokeOnCancellation {
                uploadTask.cancel()
            }
        }
    }

    /**
     * If no photo is stored for the note, await rethrows the task's failure to the caller.
     */
    override suspend fun getWinePhotoUrl(noteId: String) = storageRef.child(noteId).downloadUrl.await().toString()

    override suspend fun removeWinePhoto(noteId: String) {
        // Deletion failures are ignored
        try {
            storageRef.child(noteId).delete().await()
        } catch (ignored: Exception) {}
    }
}

/*
 * Uploads, locates and deletes the photo of a wine, keyed by its note id.
 */
package app.domain.repository

import android.graphics.Bitmap

interface MediaRepository {

    suspend fun uploadWinePhoto(noteId: String, bitmap: Bitmap)

    suspend fun getWinePhotoUrl(noteId: String): String

    suspend fun removeWinePhoto(noteId: String)
}

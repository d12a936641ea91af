/*
 * Keeps the user's settings in a Firestore subcollection under their user document. Reads stream
 * the first stored entry, and writes reuse the settings' own document id or create one.
 */
package app.data.repository

import app.data.firestore.observe
import app.domain.repository.AuthRepository
import app.domain.usecase.GetSettingsUseCase
import co.milero.winenotes.domain.entity.Settings
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

class FirebaseSettingsRepository(
    firestore: FirebaseFirestore,
    authRepository: AuthRepository
) : GetSettingsUseCase {

    /**
     * The user id is read once, when the repository is built, and never refreshed afterwards.
     */
    private val settingsRef = firestore.collection("users")
        .document(authRepository.getUid())
        .collection("settings")

    // Falls back to default settings while none are stored yet
    override suspend fun getSettings(): Flow<Settings> = settingsRef.observe(Settings::class.java)
        .map { if (it.isEmpty()) Settings() else it[0] }

    /**
     * Saving an object that already has a uid overwrites that document with the full object rather
     * than merging fields.
     */
    override suspend fun saveSettings(settings: Settings) {
        val document = settings.uid?.let { settingsRef.document(it) }
            ?: settingsRef.document().also {
                // Writing the generated id back into settings makes a later save of the same
                // object overwrite this document instead of creating another.
                settings.uid = it.id
            }
        document.set(settings).await()
    }
}

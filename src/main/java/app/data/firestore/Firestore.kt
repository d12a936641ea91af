/*
 * Adapts Firestore queries to coroutines: observe turns snapshot callbacks into a Flow of typed
 * lists, while single fetches one snapshot and maps it.
 */
package app.data.firestore

import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

fun <T : Any> Query.observe(type: Class<T>): Flow<List<T>> = callbackFlow {
    val listener = SnapshotListener(this, type)

    val registration = addSnapshotListener(
        MetadataChanges.EXCLUDE,
        listener
    )

    // Unregisters the snapshot listener once the collector cancels or the flow closes.
    awaitClose { registration.remove() }
}

suspend fun <T : Any> Query.single(type: Class<T>): List<T> {
    return get().await().toObjects(type)
}

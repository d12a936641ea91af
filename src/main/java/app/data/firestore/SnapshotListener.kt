package app.data.firestore

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends each snapshot's documents as a list of T into the flow; an error closes the flow with it.
 */
class SnapshotListener<T : Any>(
    private val scope: ProducerScope<List<T>>,
    private val type: Class<T>
) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) scope.close(error) else if (value != null) scope.offer(value.toObjects(type))
    }
}

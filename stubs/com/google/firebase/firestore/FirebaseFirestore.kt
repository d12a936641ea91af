/*
 * Stand-in for Cloud Firestore (not served here): the members the app calls, working in memory.
 * Each collection path holds its documents as serialized copies, as a server would hold them, so
 * a caller never shares an object with the store. Queries filter by equality, order by a field
 * and limit; fields are read from the objects' getters (`getX`/`isX` for field "x"). Snapshot
 * listeners are told the query's result on registration and on every change to its collection,
 * until removed.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {

    private val collections = HashMap<String, LinkedHashMap<String, ByteArray>>()
    internal val listeners = CopyOnWriteArrayList<Pair<Query, EventListener<QuerySnapshot>>>()

    fun collection(path: String) = CollectionReference(this, path)

    internal fun documents(path: String): List<ByteArray> =
        synchronized(collections) { collections[path]?.values?.toList().orEmpty() }

    internal fun write(path: String, id: String, data: ByteArray?) {
        synchronized(collections) {
            val documents = collections.getOrPut(path) { LinkedHashMap() }
            if (data == null) documents.remove(id) else documents[id] = data
        }
        listeners.filter { it.first.path == path }.forEach { (query, listener) -> listener.onEvent(query.run(), null) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val order: String? = null,
    private val max: Long? = null
) {
    fun whereEqualTo(field: String, value: Any?) = Query(firestore, path, filters + (field to value), order, max)

    fun orderBy(field: String) = Query(firestore, path, filters, field, max)

    fun limit(limit: Long) = Query(firestore, path, filters, order, limit)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(run())

    fun addSnapshotListener(changes: MetadataChanges, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val entry = this to listener
        firestore.listeners += entry
        listener.onEvent(run(), null)
        return ListenerRegistration { firestore.listeners -= entry }
    }

    internal fun run(): QuerySnapshot {
        var documents = firestore.documents(path)
            .filter { data -> filters.all { (field, value) -> field(fromBytes(data), field) == value } }
        order?.let { field ->
            documents = documents.sortedWith(compareBy(nullsFirst()) { field(fromBytes(it), field) as Comparable<Any>? })
        }
        max?.let { documents = documents.take(it.toInt()) }
        return QuerySnapshot(documents)
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {

    fun document(id: String) = DocumentReference(firestore, path, id)

    /** A new id, made locally; nothing is written. */
    fun document() = document(UUID.randomUUID().toString().replace("-", "").take(20))
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val parent: String,
    val id: String
) {
    /** Replaces the whole document with a copy of data. */
    fun set(data: Any): Task<Void> {
        firestore.write(parent, id, toBytes(data))
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.write(parent, id, null)
        return Tasks.forResult(null)
    }

    fun collection(name: String) = CollectionReference(firestore, "$parent/$id/$name")
}

class QuerySnapshot internal constructor(private val documents: List<ByteArray>) {
    fun <T> toObjects(type: Class<T>): List<T> = documents.map { type.cast(fromBytes(it)) }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

enum class MetadataChanges { INCLUDE, EXCLUDE }

class FirebaseFirestoreException(message: String) : Exception(message)

private fun toBytes(data: Any): ByteArray =
    ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(data) } }.toByteArray()

private fun fromBytes(data: ByteArray): Any =
    object : ObjectInputStream(ByteArrayInputStream(data)) {
        // The app's classes come from the loader that loaded this store, not the system one.
        override fun resolveClass(desc: ObjectStreamClass): Class<*> = try {
            Class.forName(desc.name, false, FirebaseFirestore::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            super.resolveClass(desc)
        }
    }.use { it.readObject() }

private fun field(document: Any, field: String): Any? {
    val name = field.replaceFirstChar { it.uppercase() }
    val getter = document.javaClass.methods.firstOrNull { it.parameterCount == 0 && (it.name == "get$name" || it.name == "is$name") }
    return getter?.invoke(document)
}

/*
 * Stand-in for Cloud Storage for Firebase (not served here): the members the app calls, working in
 * memory. Each path keeps the uploaded bytes; its download URL is a data: URL of those bytes, which
 * Glide loads like any image URL.
 */
package com.google.firebase.storage

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class FirebaseStorage private constructor() {

    internal val objects = ConcurrentHashMap<String, ByteArray>()

    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {

    fun child(name: String) = StorageReference(storage, if (path.isEmpty()) name else "$path/$name")

    fun putBytes(bytes: ByteArray): UploadTask {
        storage.objects[path] = bytes.copyOf()
        return UploadTask(Tasks.forResult(UploadTask.TaskSnapshot(this)))
    }

    val downloadUrl: Task<Uri>
        get() = storage.objects[path]
            ?.let { Tasks.forResult(Uri.parse("data:image/png;base64," + Base64.encodeToString(it, Base64.NO_WRAP))) }
            ?: Tasks.forException(StorageException("Object does not exist at location: $path"))

    fun delete(): Task<Void> =
        if (storage.objects.remove(path) != null) Tasks.forResult(null)
        else Tasks.forException(StorageException("Object does not exist at location: $path"))
}

/** An upload that has already finished: its listeners run at once, on the caller's thread. */
class UploadTask internal constructor(private val task: Task<TaskSnapshot>) {

    class TaskSnapshot(val storage: StorageReference)

    private val direct = Executor { it.run() }

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(direct, listener) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(direct, listener) }

    /** Too late to cancel a finished upload. */
    fun cancel() = false
}

class StorageException(message: String) : Exception(message)

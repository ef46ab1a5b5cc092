// Stand-in for the Firebase Realtime Database client, which is not served here: a small working
// replacement of the classes the app calls. It reads the database's JSON tree from the file named
// by the system property "firebase.database.file" (default: stubs/database.json).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference
        get() = DatabaseReference(File(System.getProperty("firebase.database.file", "stubs/database.json")))

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseDatabase()
    }
}

class DatabaseReference internal constructor(private val file: File) {
    /** Hands the listener the root snapshot on the main thread, after this call returns. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        Handler(Looper.getMainLooper()).post {
            val root = try {
                JSONObject(file.readText())
            } catch (e: Exception) {
                listener.onCancelled(DatabaseError(e.toString()))
                return@post
            }
            listener.onDataChange(DataSnapshot(root))
        }
        return listener
    }
}

class DataSnapshot internal constructor(private val value: Any?) {
    fun child(path: String) = DataSnapshot((value as? JSONObject)?.opt(path))

    /** The stored value, or null where nothing is stored. */
    fun <T> getValue(valueType: Class<T>): T? = if (value == null || value == JSONObject.NULL) null else valueType.cast(value)
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val message: String)

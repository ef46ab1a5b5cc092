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
    private val handler = Handler(Looper.getMainLooper())
    private val watches = HashMap<ValueEventListener, Runnable>()

    /**
     * Hands the listener the root snapshot on the main thread, after this call returns, and again
     * each time the file's text changes (it is read every second) until the listener is removed.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        val watch = object : Runnable {
            var text: String? = null

            override fun run() {
                val root = try {
                    file.readText().takeIf { it != text }?.let { text = it; JSONObject(it) }
                } catch (e: Exception) {
                    watches.remove(listener)
                    listener.onCancelled(DatabaseError(e.toString()))
                    return
                }
                handler.postDelayed(this, 1000)
                if (root != null) listener.onDataChange(DataSnapshot(root))
            }
        }
        watches[listener] = watch
        handler.post(watch)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        watches.remove(listener)?.let { handler.removeCallbacks(it) }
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

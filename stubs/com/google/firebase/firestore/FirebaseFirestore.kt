// Stand-in for the Firestore client, whose cloud database can't be had here: it answers each read
// from the JSON file of documents ({collection: {document: {field: value}}}) that the system
// property "firestore.data" names, with the real Task of play-services-tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference(private val collectionPath: String) {
    fun document(documentPath: String) = DocumentReference(collectionPath, documentPath)
}

class DocumentReference(private val collectionPath: String, private val documentPath: String) {
    /**
     * Reads the file anew; no setting or a file that can't be read fails the task, and a document
     * that isn't there gives a snapshot without fields.
     */
    fun get(): Task<DocumentSnapshot> = try {
        val documents = JSONObject(File(System.getProperty("firestore.data")!!).readText())
        // Already complete here; Firestore's get completes later.
        Tasks.forResult(DocumentSnapshot(documents.optJSONObject(collectionPath)?.optJSONObject(documentPath)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class DocumentSnapshot(private val fields: JSONObject?) {
    fun getString(field: String): String? = fields?.opt(field) as String?
}

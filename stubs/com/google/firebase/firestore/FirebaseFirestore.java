// Replacement of Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore), over a local document store.
package com.google.firebase.firestore;

import android.content.Context;
import android.util.AtomicFile;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import com.google.firebase.FirebaseApp;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The documents live in one JSON file under the app's files dir:
 * {"collection": {"documentId": {"field": value, ...}, ...}, ...}. Whole numbers read back as Long.
 */
public class FirebaseFirestore {
    private static final String AUTO_ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AtomicFile file;
    private JSONObject root;

    public FirebaseFirestore(Context context) {
        // The data lives only in this file, and nothing is sent to a server, unlike the library's
        // FirebaseFirestore.
        file = new AtomicFile(new File(context.getFilesDir(), "firestore.json"));
    }

    public static FirebaseFirestore getInstance() {
        return FirebaseApp.getInstance().componentRuntime.get(FirebaseFirestore.class);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of a collection whose fields equal the given values, ordered by id. */
    public synchronized Map<String, Map<String, Object>> query(String collection, Map<String, Object> equalTo)
            throws IOException, JSONException {
        Map<String, Map<String, Object>> found = new TreeMap<>();
        JSONObject documents = load().optJSONObject(collection);
        if (documents == null) {
            return found;
        }
        for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
            String id = ids.next();
            Map<String, Object> data = toMap(documents.getJSONObject(id));
            boolean matches = true;
            for (Map.Entry<String, Object> filter : equalTo.entrySet()) {
                if (!data.containsKey(filter.getKey())
                        || !sameValue(data.get(filter.getKey()), normalize(filter.getValue()))) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.put(id, data);
            }
        }
        return found;
    }

    /** Adds a document under a new id and returns the id. */
    public synchronized String add(String collection, Map<String, Object> data) throws IOException, JSONException {
        JSONObject documents = collectionOf(collection);
        String id;
        do {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                builder.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
            }
            id = builder.toString();
        } while (documents.has(id));
        JSONObject document = new JSONObject();
        putAll(document, data);
        documents.put(id, document);
        save();
        return id;
    }

    /** Sets the given fields of an existing document. */
    public synchronized void update(String collection, String id, Map<String, Object> data)
            throws IOException, JSONException {
        JSONObject documents = load().optJSONObject(collection);
        JSONObject document = documents == null ? null : documents.optJSONObject(id);
        if (document == null) {
            throw new IllegalStateException("NOT_FOUND: No document to update: " + collection + "/" + id);
        }
        // Keys are stored as literal field names here, while Firestore's update reads dotted keys
        // as nested field paths and applies FieldValue sentinels such as delete or increment.
        putAll(document, data);
        save();
    }

    private JSONObject collectionOf(String collection) throws IOException, JSONException {
        JSONObject documents = load().optJSONObject(collection);
        if (documents == null) {
            documents = new JSONObject();
            root.put(collection, documents);
        }
        return documents;
    }

    private JSONObject load() throws IOException, JSONException {
        if (root == null) {
            root = file.getBaseFile().exists()
                    ? new JSONObject(new String(file.readFully(), StandardCharsets.UTF_8))
                    : new JSONObject();
        }
        return root;
    }

    private void save() throws IOException {
        // Every write rewrites the whole JSON file through AtomicFile on the calling thread.
        FileOutputStream out = file.startWrite();
        try {
            out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(out);
        } catch (IOException e) {
            file.failWrite(out);
            throw e;
        }
    }

    private static void putAll(JSONObject document, Map<String, Object> data) throws JSONException {
        for (Map.Entry<String, Object> field : data.entrySet()) {
            Object value = normalize(field.getValue());
            document.put(field.getKey(), value == null ? JSONObject.NULL : value);
        }
    }

    private static Map<String, Object> toMap(JSONObject document) throws JSONException {
        Map<String, Object> data = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
            names.add(keys.next());
        }
        for (String name : names) {
            Object value = document.get(name);
            // Android's JSONObject writes a whole Double such as 2.0 as "2", so it comes back as
            // Long 2 here, while Firestore keeps it a Double.
            data.put(name, value == JSONObject.NULL ? null : normalize(value));
        }
        return data;
    }

    /** Firestore's value types: whole numbers as Long, other numbers as Double. */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored == null ? wanted == null : stored.equals(wanted);
    }
}

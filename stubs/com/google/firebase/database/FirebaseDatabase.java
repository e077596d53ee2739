// Stand-in for Firebase Realtime Database: one in-memory tree of nested Maps for the run.
// Listeners are called on the main looper, as the real SDK does. A test or the start seeds it
// through getReference().child("allkeys").child("0").setValue(map); setValue(null) removes a node.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole database for the run as one tree of nested LinkedHashMaps; write stores deep
 * copies and then prunes empty maps, and read copies the node at once and posts the listener call
 * to the main looper.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private Object root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * Empty segments are dropped, and no key characters are checked, unlike the real SDK, which
     * throws a DatabaseException for keys containing '.', '#', '$', '[' or ']'.
     */
    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    synchronized void read(List<String> path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(copy(valueAt(path)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = copy(value);
        } else {
            if (!(root instanceof Map)) {
                root = new LinkedHashMap<String, Object>();
            }
            Map<String, Object> node = (Map<String, Object>) root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new LinkedHashMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(key);
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, copy(value));
            }
        }
        root = pruned(root);
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Deep copy; a Map becomes a LinkedHashMap of copies, an Integer becomes a Long. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
                }
            }
            return map;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value;
    }

    /** Drops the maps that a removal left empty; an empty tree is null. */
    @SuppressWarnings("unchecked")
    private static Object pruned(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        for (Object key : new ArrayList<>(map.keySet())) {
            Object child = pruned(map.get(key));
            if (child == null) {
                map.remove(key);
            } else {
                ((Map<Object, Object>) map).put(key, child);
            }
        }
        return map.isEmpty() ? null : map;
    }
}

// Stand-in for Firebase Realtime Database's reference: a path in the in-memory tree that
// FirebaseDatabase holds. Seed it with setValue (a Map makes child nodes).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    public Task<Void> setValue(Object value) {
        // Writes at once and returns a completed task; the SDK completes it later.
        database.write(path, value);
        return Tasks.forResult(null);
    }

    /** Calls the listener once, on the main thread, with the value the node has now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.read(path, listener);
    }
}

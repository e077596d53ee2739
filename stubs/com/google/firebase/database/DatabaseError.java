// Stand-in for Firebase Realtime Database's error; the in-memory database never cancels a read.
package com.google.firebase.database;

public class DatabaseError {
}

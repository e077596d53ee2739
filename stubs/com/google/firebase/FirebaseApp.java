// Stand-in for the Firebase core SDK: initialising needs no work here, the other Firebase
// stand-ins keep their state in memory.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}

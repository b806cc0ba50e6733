// Stand-in for Firebase's FirebaseApp (a closed service): the apps of this process by name; an app that was
// not made is not there (getInstance throws, as Firebase's does).
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void delete() {
        synchronized (APPS) {
            APPS.remove(name);
        }
    }
}

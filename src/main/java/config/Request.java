package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// A named app instance: its context and its components, registered by name.
public class Request {
    private static final Map<String, Request> APPS = new HashMap<>();

    public final String name;
    public final Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    private Request(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    // Registers an app under name, replacing any earlier one.
    public static synchronized Request initializeApp(Context context, String name) {
        Request app = new Request(name, context);
        // A second app with the same name replaces the first in the map. Holders of the old
        // instance keep that instance.
        APPS.put(name, app);
        return app;
    }

    public static synchronized Request getInstance(String name) {
        Request app = APPS.get(name);
        if (app == null) {
            // An unknown name fails at once instead of returning null.
            throw new IllegalStateException("App " + name + " doesn't exist");
        }
        return app;
    }

    // Nothing deletes an app here, so every registered app passes.
    public void checkNotDeleted() {
    }

    public Object get(Class<?> type) {
        // Returns null when no component is registered under exactly this class.
        return components.get(type);
    }
}

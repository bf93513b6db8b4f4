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
    private volatile boolean deleted;

    private Request(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    // Registers an app under name, replacing any earlier one.
    public static synchronized Request initializeApp(Context context, String name) {
        Request app = new Request(name, context);
        APPS.put(name, app);
        return app;
    }

    public static synchronized Request getInstance(String name) {
        Request app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("App " + name + " doesn't exist");
        }
        return app;
    }

    public void delete() {
        deleted = true;
        synchronized (Request.class) {
            APPS.remove(name, this);
        }
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}

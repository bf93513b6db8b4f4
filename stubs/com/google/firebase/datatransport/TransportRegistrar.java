// Stand-in for com.google.firebase.datatransport.TransportRegistrar (Firebase): component factories for one transport destination each.
package com.google.firebase.datatransport;

import android.content.Context;

import registry.Registry;

public class TransportRegistrar {

    /** A transport factory bound to a destination and the app context; sends nothing. */
    public static final class Factory {
        public final String destination;
        public final Context context;

        public Factory(String destination, Context context) {
            this.destination = destination;
            this.context = context;
        }
    }

    /** Factory for the current backend. */
    public static Object a(Registry registry) {
        return new Factory("cct", (Context) registry.get(Context.class));
    }

    /** Factory for the legacy backend. */
    public static Object b(Registry registry) {
        return new Factory("cct-legacy", (Context) registry.get(Context.class));
    }

    /** Factory for the legacy backend, under its qualifier. */
    public static Object c(Registry registry) {
        return b(registry);
    }
}

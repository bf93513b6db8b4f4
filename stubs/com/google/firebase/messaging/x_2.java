// Stand-in for the messaging library's provider of the transport's work initializer.
package com.google.firebase.messaging;

import inject.ValueProvider;
import scheduling.WorkInitializer;

public class x_2 implements ValueProvider {
    @Override
    public Object get() {
        return new WorkInitializer();
    }
}

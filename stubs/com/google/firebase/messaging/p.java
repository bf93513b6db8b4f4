// Stand-in for com.google.firebase.messaging's data-collection event handler.
package com.google.firebase.messaging;

public class p {
    public final AutoInit a;

    public p(AutoInit a) {
        this.a = a;
    }
}

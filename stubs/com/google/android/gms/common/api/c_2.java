// Stand-in for a Play services API client interface: b tells whether it is already connected.
package com.google.android.gms.common.api;

public interface c_2 {
    boolean b();
}

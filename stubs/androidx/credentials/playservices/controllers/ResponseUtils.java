// Stand-in for androidx.credentials.playservices.controllers.ResponseUtils' cancellation gate.
package androidx.credentials.playservices.controllers;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ResponseUtils {
    // Runs block unless the signal is cancelled.
    public static void a(CancellationSignal signal, Function0<Unit> block) {
        if (signal == null || !signal.isCanceled()) {
            block.invoke();
        }
    }
}

// Stand-in for androidx.media3.common.util.Util: the future-completion steps, on Guava futures.
package androidx.media3.common.util;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class Util {
    private Util() {
    }

    /** Once in is done: completes out with fn applied to in's value, or with in's failure. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void c(ListenableFuture<?> in, SettableFuture<?> out, AsyncFunction<?, ?> fn) {
        SettableFuture<Object> target = (SettableFuture<Object>) out;
        if (target.isCancelled()) {
            return;
        }
        Object value;
        try {
            value = Futures.getDone(in);
        } catch (CancellationException e) {
            target.cancel(false);
            return;
        } catch (ExecutionException e) {
            target.setException(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            target.setException(e);
            return;
        }
        try {
            target.setFuture(((AsyncFunction) fn).apply(value));
        } catch (Throwable t) {
            target.setException(t);
        }
    }

    /** Unless out is cancelled, runs r and then sets value; a failure of r fails out. */
    @SuppressWarnings("unchecked")
    public static void a(SettableFuture<?> out, Runnable r, Object value) {
        SettableFuture<Object> target = (SettableFuture<Object>) out;
        if (target.isCancelled()) {
            return;
        }
        try {
            r.run();
            target.set(value);
        } catch (Throwable t) {
            target.setException(t);
        }
    }
}

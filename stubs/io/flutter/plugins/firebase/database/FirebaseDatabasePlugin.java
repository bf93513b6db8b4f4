// Stand-in for io.flutter.plugins.firebase.database's plugin: replies to Dart with a finished task.
package io.flutter.plugins.firebase.database;

import callbacks.ResultCallback;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.p;

public class FirebaseDatabasePlugin {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void t(p unused, Task<?> task, ResultCallback<?> result) {
        if (task.isSuccessful()) {
            ((ResultCallback) result).success(task.getResult());
        } else {
            result.error(task.getException());
        }
    }
}

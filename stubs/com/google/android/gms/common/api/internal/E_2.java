// Stand-in for the services-side log sink and visit closure: records each line and writes it to android.util.Log.
package com.google.android.gms.common.api.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class E_2 {
    // Logger: minimum level code (1-based). Traverse: the visitor argument.
    public int b;
    // Traverse: the TreeVisitor.
    public Object c;
    // Each written line as {level, tag, message}.
    public final List<Object[]> lines = Collections.synchronizedList(new ArrayList<>());

    public void b(int level, String tag, String message) {
        lines.add(new Object[]{level, tag, message});
        try {
            // Levels 1..4 map to DEBUG..ERROR.
            Log.println(level + 2, tag, message);
        } catch (RuntimeException | LinkageError e) {
            // No Android log outside a device or test runtime; the recorded line stays.
        }
    }
}

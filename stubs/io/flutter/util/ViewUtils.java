// Stand-in for io.flutter.util.ViewUtils (Flutter engine): view visitors.
package io.flutter.util;

import android.view.View;

public class ViewUtils {

    public interface ViewVisitor {
        boolean run(View view);
    }

    /** Whether the view has focus. */
    public static boolean a(View view) {
        return view.hasFocus();
    }
}

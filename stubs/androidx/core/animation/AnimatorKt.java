// Stand-in for androidx.core.animation's default listener actions: they do nothing.
package androidx.core.animation;

import android.animation.Animator;

import kotlin.Unit;

public final class AnimatorKt {
    public static Object a(Animator animator) {
        return Unit.INSTANCE;
    }

    public static Object b(Animator animator) {
        return Unit.INSTANCE;
    }
}

/*
 * hardAssert throws AssertionError on a false condition even when JVM assertions are disabled.
 */
package utilities;

// Internal invariant checks.
public final class Checks {
    private Checks() {
    }

    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}

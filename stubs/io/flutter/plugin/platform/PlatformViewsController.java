// Stand-in for the Flutter engine's platform-views controller: counts posted steps.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public int pendingStepRuns;

    public static void b(PlatformViewsController c) {
        c.pendingStepRuns++;
    }
}

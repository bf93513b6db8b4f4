/*
 * Runs SharedCallback instances of several kinds under Robolectric. It checks that each kind
 * either forwards a listener call, which is recorded in the shared log, or returns the expected
 * computed value.
 */
package androidx.media3.common.audio;

import static app.library.MediaDispatchTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import androidx.credentials.Credential;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.audio.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbackTest {
  @Test public void callbacksComputeOrForwardByKind() {
    SharedCallback e0 = new SharedCallback(0);
    // Cleared after e0 is made, so only the invocations below are recorded.
    log.clear();
    // Kinds 2 to 5 each add one entry and e0 adds the fifth, which gives the five names expected
    // in order.
    for (int k = 2; k < 6; k++) {
      new SharedCallback(k).invoke(rec(AudioOutput.Listener.class));
    }
    e0.invoke(rec(AudioOutputProvider.Listener.class));
    assertEquals(asList("onUnderrun", "onReleased", "onOffloadDataRequest", "onOffloadPresentationEnded", "onFormatSupportChanged"), log);
    assertEquals("s://a", e0.buildCacheKey(new DataSpec(Uri.parse("s://a"))));
    assertEquals(0.25f, new SharedCallback(7).getGainFactorAt(1, 4), 0f);
    assertEquals(0.25f, (Float) new FadeGainFunction(2_000_000L, 1_000_000L, e0).apply(Pair.create(72_000L, 48_000)), 0f);
    assertNotNull(e0.createTracker(null, null, null, null, null));
    var sample = new Format(null, null, null, "audio/mp4a-latm");
    // The merge is expected to take the id and language from the second format and keep the
    // sample's MIME type.
    assertEquals(new Format("2", null, "en", "audio/mp4a-latm"), e0.merge(sample, new Format("2", null, "en", null)));
    assertNull(new SharedCallback(9).getConstructor());
    assertNull(e0.getConstructor());
    // The same arguments give false for kind 11 and true for kind 0.
    assertEquals(asList(false, true), asList(new SharedCallback(11).evaluate(4, 'C', 'O', 'M', 'M'), e0.evaluate(4, 'C', 'O', 'M', 'M')));
    assertEquals(asList(403, -1), asList(new SharedCallback(13).then(null), e0.then(null)));
    var ctx = RuntimeEnvironment.getApplication();
    var v = new View(ctx);
    // Lets the view take focus before run is checked.
    v.setFocusableInTouchMode(true);
    v.requestFocus();
    assertTrue(e0.run(v));
    assertNotNull(e0.create(ctx));
    assertSame(ctx, e0.create_2(ctx).context);
    var data = new Bundle();
    // The credential's bundle carries the ID token under this key, and createFrom is expected to
    // read it back.
    data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "tok");
    assertEquals("tok", e0.createFrom(new Credential("t", data)).getIdToken());
  }
}

package androidx.media3.common.audio;

import static app.library.MediaDispatchTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import androidx.credentials.Credential;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.audio.*;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbackTest {
    @Test
    public void callbacksComputeOrForwardByKind() {
        e e0 = new e(0);
        log.clear();
        for (int k = 2; k < 6; k++) {
            new e(k).invoke(rec(AudioOutput.Listener.class));
        }
        e0.invoke(rec(AudioOutputProvider.Listener.class));
        assertEquals(asList("onUnderrun", "onReleased", "onOffloadDataRequest", "onOffloadPresentationEnded", "onFormatSupportChanged"), log);
        Uri u = Uri.parse("s://a");
        assertEquals("s://a", e0.buildCacheKey(new DataSpec(u)));
        assertEquals("k", e0.buildCacheKey(new DataSpec(u, "k")));
        assertEquals(0.25f, new e(7).getGainFactorAt(1, 4), 0f);
        assertEquals(0.25f, (Float) new f(2_000_000L, 1_000_000L, e0).apply(Pair.create(72_000L, 48_000)), 0f);
        var dsf = new HlsDataSourceFactory() {};
        assertSame(dsf, ((DefaultHlsPlaylistTracker) e0.createTracker(dsf, null, null, null, null)).dataSourceFactory);
        var sample = new Format(null, null, null, "audio/mp4a-latm");
        assertEquals(new Format("2", null, "en", "audio/mp4a-latm"), e0.merge(sample, new Format("2", null, "en", null)));
        assertSame(sample, e0.merge(sample, null));
        assertNull(new e(9).getConstructor());
        assertNull(e0.getConstructor());
        assertEquals(asList(false, true, false), asList(new e(11).evaluate(4, 'C', 'O', 'M', 'M'), e0.evaluate(4, 'C', 'O', 'M', 'M'),
            e0.evaluate(3, 'T', 'I', 'T', '2')));
        assertEquals(asList(403, -1), asList(new e(13).then(null), e0.then(null)));
        Context ctx = RuntimeEnvironment.getApplication();
        var v = new View(ctx);
        assertFalse(e0.run(v));
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        assertTrue(e0.run(v));
        assertNotNull(e0.create(ctx));
        assertSame(ctx, e0.create_2(ctx).context);
        var k = "com.google.android.libraries.identity.googleid.";
        var data = new Bundle();
        data.putString(k + "BUNDLE_KEY_ID", "ann");
        data.putString(k + "BUNDLE_KEY_ID_TOKEN", "tok");
        var c = e0.createFrom(new Credential(k + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data));
        assertEquals("ann tok", c.getId() + " " + c.getIdToken());
    }
}

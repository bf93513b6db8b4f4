package androidx.media3.common.audio;

import static app.library.MediaDispatchTest.*;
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
import androidx.media3.exoplayer.hls.playlist.*;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbackTest {
    @Test
    public void callbacksComputeOrForwardByKind() {
        e e0 = new e(0);
        assertEquals(0.25f, new e(7).getGainFactorAt(1, 4), 0f);
        assertEquals(0.25f, (Float) new f(2_000_000L, 1_000_000L, e0).apply(Pair.create(72_000L, 48_000)), 0f);
        Uri u = Uri.parse("https://cdn.example/a.m3u8");
        assertEquals(u.toString(), e0.buildCacheKey(new DataSpec(u)));
        assertEquals("seg-7", e0.buildCacheKey(new DataSpec(u, "seg-7")));
        String[] events = {"onUnderrun", "onReleased", "onOffloadDataRequest", "onOffloadPresentationEnded", "onFormatSupportChanged"};
        for (int k = 2; k <= 6; k++) {
            log.clear();
            new e(k % 6).invoke(k < 6 ? rec(AudioOutput.Listener.class) : rec(AudioOutputProvider.Listener.class));
            assertEquals(one(events[k - 2]), log);
        }
        HlsDataSourceFactory dsf = new HlsDataSourceFactory() {};
        LoadErrorHandlingPolicy policy = new LoadErrorHandlingPolicy() {};
        HlsPlaylistParserFactory pf = new HlsPlaylistParserFactory() {};
        DefaultHlsPlaylistTracker t = (DefaultHlsPlaylistTracker) e0.createTracker(dsf, policy, pf, null, null);
        assertTrue(t.dataSourceFactory == dsf && t.loadErrorHandlingPolicy == policy && t.playlistParserFactory == pf);
        assertNotSame(t, e0.createTracker(dsf, policy, pf, null, null));
        Format sample = new Format(null, null, null, "audio/mp4a-latm");
        assertEquals(new Format("2", null, "en", "audio/mp4a-latm"), e0.merge(sample, new Format("2", null, "en", null)));
        assertSame(sample, e0.merge(sample, null));
        assertNull(new e(9).getConstructor());
        assertNull(e0.getConstructor());
        Object[][] frames = {{11, 4, "COMM", false}, {0, 4, "COMM", true}, {0, 2, "COM\0", true}, {0, 3, "MLLT", true}, {0, 3, "TIT2", false}};
        for (Object[] r : frames) {
            String id = (String) r[2];
            assertEquals(r[3], new e((Integer) r[0]).evaluate((Integer) r[1], id.charAt(0), id.charAt(1), id.charAt(2), id.charAt(3)));
        }
        assertEquals(403, new e(13).then(null));
        assertEquals(-1, e0.then(null));
        Context ctx = RuntimeEnvironment.getApplication();
        View v = new View(ctx);
        assertFalse(e0.run(v));
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        assertTrue(e0.run(v));
        assertNotNull(e0.create(ctx));
        assertSame(ctx, e0.create_2(ctx).context);
        String k = "com.google.android.libraries.identity.googleid.";
        Bundle data = new Bundle();
        data.putString(k + "BUNDLE_KEY_ID", "ann@example.com");
        data.putString(k + "BUNDLE_KEY_ID_TOKEN", "tok");
        GoogleIdTokenCredential c = e0.createFrom(new Credential(k + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data));
        assertEquals("ann@example.com tok", c.getId() + " " + c.getIdToken());
    }
}

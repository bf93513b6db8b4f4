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
        log.clear();
        for (int k = 2; k < 6; k++) {
            new e(k).invoke(rec(AudioOutput.Listener.class));
        }
        e0.invoke(rec(AudioOutputProvider.Listener.class));
        assertEquals(asList("onUnderrun", "onReleased", "onOffloadDataRequest", "onOffloadPresentationEnded", "onFormatSupportChanged"), log);
        Uri u = Uri.parse("s://a");
        HlsDataSourceFactory dsf = new HlsDataSourceFactory() {};
        Format sample = new Format(null, null, null, "audio/mp4a-latm");
        Context ctx = RuntimeEnvironment.getApplication();
        View v = new View(ctx);
        boolean unfocused = e0.run(v);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        String k = "com.google.android.libraries.identity.googleid.";
        Bundle data = new Bundle();
        data.putString(k + "BUNDLE_KEY_ID", "ann");
        data.putString(k + "BUNDLE_KEY_ID_TOKEN", "tok");
        GoogleIdTokenCredential c = e0.createFrom(new Credential(k + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data));
        assertEquals(asList(0.25f, 0.25f, "s://a", "k", dsf, new Format("2", null, "en", "audio/mp4a-latm"), sample, null, null,
                false, true, false, 403, -1, false, true, ctx, "ann tok"),
            asList(new e(7).getGainFactorAt(1, 4), new f(2_000_000L, 1_000_000L, e0).apply(Pair.create(72_000L, 48_000)),
                e0.buildCacheKey(new DataSpec(u)), e0.buildCacheKey(new DataSpec(u, "k")),
                ((DefaultHlsPlaylistTracker) e0.createTracker(dsf, null, null, null, null)).dataSourceFactory,
                e0.merge(sample, new Format("2", null, "en", null)), e0.merge(sample, null), new e(9).getConstructor(), e0.getConstructor(),
                new e(11).evaluate(4, 'C', 'O', 'M', 'M'), e0.evaluate(4, 'C', 'O', 'M', 'M'), e0.evaluate(3, 'T', 'I', 'T', '2'),
                new e(13).then(null), e0.then(null), unfocused, e0.run(v), e0.create_2(ctx).context, c.getId() + " " + c.getIdToken()));
        assertNotNull(e0.create(ctx));
    }
}

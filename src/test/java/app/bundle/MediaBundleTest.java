package app.bundle;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import androidx.media3.common.*;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.mp4.Track;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaBundleTest {
    private static Object cf(Object kind, Object in) {
        return new ConverterFunction((Integer) kind).apply(in);
    }

    @Test
    public void mediaValuesConvertByKind() {
        TrackGroup g = new TrackGroup("g", new Format("v1", null, "de", "video/avc"), new Format("v2", "L", null, null));
        Label en = new Label("en", "English");
        Object[][] roundTrips = {{2, 3, en}, {5, 7, new StreamKey(0, 1, 2)},
            {6, 8, new MediaItem.SubtitleConfiguration(Uri.parse("https://x/s.vtt"), "text/vtt", "en", 1, 2, "l", "i")},
            {12, 13, new TrackSelectionOverride(g, Arrays.asList(0, 1))},
            {14, 15, new Tracks.Group(g, true, new int[] {4, 3}, new boolean[] {true, false})},
            {19, 18, new Cue("Hello", 3)}};
        for (Object[] r : roundTrips) {
            assertEquals(r[2], cf(r[1], cf(r[0], r[2])));
        }
        Format f = g.getFormat(0);
        Bundle cut = new Bundle();
        cut.putString("1", "Director's cut");
        Track t = new Track();
        Object[][] direct = {{11, f.toBundle(), f}, {3, cut, new Label(null, "Director's cut")}, {4, en, "en: English"},
            {16, Pair.create(0L, 48000), -Float.MAX_VALUE}, {17, new Cue("Hi", 3), 3}, {20, t, t}};
        for (Object[] r : direct) {
            assertEquals(r[2], cf(r[0], r[1]));
        }
        Bundle w = new Bundle();
        w.putBoolean("5", true);
        w.putLong("a", 10_000_000L);
        Timeline.Window win = (Timeline.Window) cf(9, w);
        assertTrue(win.isSeekable && !win.isDynamic);
        assertEquals(10_000_000L, win.durationUs);
        assertEquals(Timeline.TIME_UNSET, win.presentationStartTimeMs);
        Bundle p = new Bundle();
        p.putInt("0", 2);
        Timeline.Period period = (Timeline.Period) cf(10, p);
        assertEquals(2, period.windowIndex);
        assertEquals(Timeline.TIME_UNSET, period.durationUs);
    }
}

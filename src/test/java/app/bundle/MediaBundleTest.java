/*
 * Checks that ConverterFunction, chosen by an integer kind, turns media3 values into bundles,
 * strings or derived values and back. Round-trip rows convert a value with one kind and restore it
 * with another, direct rows compare one conversion with an expected value, and two Bundle cases
 * read single keys into Timeline objects.
 */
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
  /**
   * Builds a fresh converter for the given kind on every call, so no state carries between
   * conversions; a kind that is not an Integer fails the cast with ClassCastException.
   */
  static Object cf(Object kind, Object in) {
    return new ConverterFunction((Integer) kind).apply(in);
  }

  @Test public void mediaValuesConvertByKind() {
    var f = new Format("v1", null, "de", "video/avc");
    var g = new TrackGroup("g", f, new Format("v2", "L", null, null));
    var en = new Label("en", "English");
    // Each row holds the forward kind, the reverse kind and the value, and the value must come
    // back equal after the forward and then the reverse conversion.
    Object[][] trips = {{2, 3, en}, {5, 7, new StreamKey(0, 1, 2)}, {19, 18, new Cue("Hi", 3)},
      {6, 8, new MediaItem.SubtitleConfiguration(Uri.parse("s://x"), "text/vtt", "en", 1, 2, "l", "i")},
      {12, 13, new TrackSelectionOverride(g, Arrays.asList(0, 1))},
      {14, 15, new Tracks.Group(g, true, new int[] {4, 3}, new boolean[] {true, false})}};
    for (Object[] r : trips) {
      assertEquals(r[2], cf(r[1], cf(r[0], r[2])));
    }
    var t = new Track();
    // Each row holds a kind, an input and the expected output; for example, kind 4 on the
    // en/English label yields "en: English".
    Object[][] direct = {{11, f.toBundle(), f}, {4, en, "en: English"},
      {16, Pair.create(0L, 48000), -Float.MAX_VALUE}, {17, new Cue("Hi", 3), 3}, {20, t, t}};
    for (Object[] r : direct) {
      assertEquals(r[2], cf(r[0], r[1]));
    }
    var b = new Bundle();
    // Only key "5" is set here, and the resulting window must report it as isSeekable.
    b.putBoolean("5", true);
    assertTrue(((Timeline.Window) cf(9, b)).isSeekable);
    // The same bundle is reused, so the Period is built with both keys present, and key "0"
    // becomes windowIndex.
    b.putInt("0", 2);
    assertEquals(2, ((Timeline.Period) cf(10, b)).windowIndex);
  }
}

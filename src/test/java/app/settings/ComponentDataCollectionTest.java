package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import common.DataCollectionChange;
import events.Event;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ComponentDataCollectionTest {
  @Test public void flagSourcesAndPublishing() {
    Context ctx = RuntimeEnvironment.getApplication();
    String key = "firebase_data_collection_default_enabled";
    List<Event> pub = new ArrayList<>();
    DataCollectionSettings s = new DataCollectionSettings(ctx, "app1", pub::add);
    assertTrue(s.dataCollectionEnabled);
    s.setDataCollectionEnabled(true);
    s.setDataCollectionEnabled(false);
    s.setDataCollectionEnabled(false);
    assertFalse(s.dataCollectionEnabled);
    assertEquals(1, pub.size());
    assertEquals(0, ((DataCollectionChange) pub.get(0).payload).value);
    Bundle meta = new Bundle();
    meta.putBoolean(key, false);
    shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
    assertFalse(new DataCollectionSettings(ctx, "app1", pub::add).dataCollectionEnabled);
    s.prefs.edit().putBoolean(key, true).commit();
    assertTrue(new DataCollectionSettings(ctx, "app1", pub::add).dataCollectionEnabled);
  }
}

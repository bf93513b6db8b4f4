/*
 * Tracks whether data collection is enabled for one named app and persists the choice in
 * SharedPreferences kept in device-protected storage. At construction the value comes from the
 * stored preference if present, else from the manifest meta-data key of the same name, else it is
 * true. Later changes go through the synchronized setter, which writes the preference and notifies
 * the publisher only on a real change.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class DataCollectionSettings {
    public final Context appContext;
    public final SharedPreferences prefs;
    public final events.Publisher listener;
    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String appName, events.Publisher listener) {
        // Device-protected storage can be read before the user first unlocks the device, so the
        // setting is available during direct boot.
        this.appContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // The file name ends with appName, so each named app keeps its own setting.
        this.prefs = this.appContext.getSharedPreferences("com.google.firebase.common.prefs:" + appName, Context.MODE_PRIVATE);
        this.listener = listener;
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            this.dataCollectionEnabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            this.dataCollectionEnabled = readManifestDefault();
        }
    }

    /**
     * Every other path yields true: no package manager, no application info, no meta-data or a
     * missing key, or a package name not found.
     */
    public final boolean readManifestDefault() {
        try {
            PackageManager pm = appContext.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    if (appInfo.metaData != null && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                    return true;
                }
                return true;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Synchronized; saves the value so that it outlives the process, and publishes a change event
     * only when the value actually flips, so repeated calls with the same value stay silent.
     */
    public final synchronized void setDataCollectionEnabled(boolean enabled) {
        // Written before the comparison, so the stored value is refreshed even when the in-memory
        // value already matches.
        prefs.edit().putBoolean("firebase_data_collection_default_enabled", enabled).apply();
        if (dataCollectionEnabled != enabled) {
            dataCollectionEnabled = enabled;
            listener.publish(new events.Event(new common.DataCollectionChange(0)));
        }
    }
}

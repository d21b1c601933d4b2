// Stand-in for Firebase Remote Config: defaults from the app's XML resource; no server, so a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> fetched = new HashMap<>();
    public FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resId)) {
            String tag = null, key = null;
            for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) tag = parser.getName();
                else if (e == XmlPullParser.END_TAG) tag = null;
                else if (e == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText();
                else if (e == XmlPullParser.TEXT && "value".equals(tag)) defaults.put(key, parser.getText());
            }
            return new Task<>(true, null);
        } catch (Exception e) {
            return new Task<>(false, null);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(true, null);
    }

    /**
     * Completes at once with false, unlike Firebase, which fetches in the background.
     */
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true, false);
    }

    public String getString(String key) {
        return fetched.getOrDefault(key, defaults.getOrDefault(key, ""));
    }
}

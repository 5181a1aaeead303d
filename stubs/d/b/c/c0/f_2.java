// Replacement of Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
package d.b.c.c0;

import android.content.Context;
import android.content.res.XmlResourceParser;

import c.y.z;

import d.b.a.d.m.h_2;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/** Values come from the in-app defaults; the local stand-in has no remote values to fetch. */
public class f_2 {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private k_2 settings = new k_2.b_2().a();

    /** The executor of the background calls. */
    public final Executor c_4;

    public f_2(Context context) {
        this.context = context;
        ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "remote-config");
            thread.setDaemon(true);
            return thread;
        });
        this.c_4 = executor;
    }

    /** getInstance(). */
    public static f_2 d() {
        return d.b.c.d_2.c().d_5.a(f_2.class);
    }

    /** setDefaultsAsync(int): the defaultsMap entries of an XML resource. */
    public h_2<Void> f(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        values.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(values);
        }
        return z.k0(null);
    }

    /** activate(): nothing was fetched, so nothing changes. */
    public h_2<Boolean> a() {
        return z.k0(false);
    }

    /** fetch(): the local stand-in has no remote values. */
    public h_2<Void> b() {
        return z.k0(null);
    }

    /** getBoolean(String). */
    public synchronized boolean c(String key) {
        String value = defaults.get(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** getLong(String). */
    public synchronized long e(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** setConfigSettings. */
    public synchronized void setConfigSettings(k_2 settings) {
        this.settings = settings;
    }
}

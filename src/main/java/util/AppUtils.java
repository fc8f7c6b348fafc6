package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.UUID;

// The app's stored token, session and device id, all in one preferences file.
public final class AppUtils {
    // The preferences last opened through any of the methods below.
    public static SharedPreferences preferences;

    @SuppressLint("SimpleDateFormat")
    public static final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    private static SharedPreferences open(Context context) {
        // Every call opens the same private file, so all keys below live together.
        preferences = context.getSharedPreferences("uzmiracun", Context.MODE_PRIVATE);
        return preferences;
    }

    public static String getToken(Context context) {
        return open(context).getString("token", null);
    }

    // A null token removes the stored one.
    public static void saveToken(Context context, String token) {
        // apply writes to disk later, but the in-memory value changes at once, so the next
        // getToken sees it.
        open(context).edit().putString("token", token).apply();
    }

    public static void saveSession(Context context, String session) {
        open(context).edit().putString("session", session).apply();
    }

    // ANDROID_ID, or where the system has none, a random id made once and kept.
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = open(context);
        // Settings.Secure can return null here, which the fallback below covers.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored fallback is read only while ANDROID_ID is null, so once the system has one,
        // the returned id changes to it.
        if (id == null && (id = prefs.getString("deviceId", null)) == null) {
            // Saved so later calls give the same id while ANDROID_ID stays null.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}

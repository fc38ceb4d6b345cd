// Stand-in for skin-support (skin.support): colours set by the user over the skin, kept in memory and saved by apply().
package skin.support.content.res;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.SparseIntArray;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;
import skin.support.utils.Slog;

/**
 * Keeps user colours in memory keyed by resource id, filled once from a JSON string in shared
 * preferences when get() first makes the singleton, and written back by apply(). Preferences are
 * skipped when SkinCompatManager gives no context, and unreadable saved data or colours are only
 * logged.
 */
public class SkinCompatUserThemeManager {
    private static final String PREFS = "meta-data", KEY = "skin-user-theme-json";
    private static SkinCompatUserThemeManager sInstance;
    private final SparseIntArray mColors = new SparseIntArray();

    private SkinCompatUserThemeManager() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(prefs.getString(KEY, "{}"));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                mColors.put(Integer.parseInt(key), json.getInt(key));
            }
        } catch (JSONException | NumberFormatException e) {
            Slog.i("SkinCompatUserThemeManager", "saved colours unreadable: " + e);
        }
    }

    public static synchronized SkinCompatUserThemeManager get() {
        if (sInstance == null) {
            sInstance = new SkinCompatUserThemeManager();
        }
        return sInstance;
    }

    private static SharedPreferences prefs() {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        Context context = manager == null ? null : manager.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sets the colour resource colorRes to color ("#RRGGBB" or "#AARRGGBB"); a colour that cannot be read is ignored. */
    public void addColorState(int colorRes, String color) {
        try {
            mColors.put(colorRes, Color.parseColor(color));
        } catch (IllegalArgumentException | NullPointerException e) {
            Slog.i("SkinCompatUserThemeManager", "bad colour " + color);
        }
    }

    public void clearColors() {
        mColors.clear();
        apply();
    }

    /** Saves the colours. */
    public void apply() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < mColors.size(); i++) {
                json.put(String.valueOf(mColors.keyAt(i)), mColors.valueAt(i));
            }
        } catch (JSONException e) {
            Slog.i("SkinCompatUserThemeManager", "cannot save colours: " + e);
        }
        prefs.edit().putString(KEY, json.toString()).apply();
    }
}

// Stand-in for skin-support (skin.support): keeps the skin loaders and inflaters, loads a skin through its
// loader on a background thread and remembers the loaded skin's name and loader (SharedPreferences) so that
// loadSkin() loads it again at the next start. This stand-in does not re-skin views.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.utils.Slog;

public class SkinCompatManager {
    private static final String PREFS = "meta-data", KEY_NAME = "skin-name", KEY_STRATEGY = "skin-strategy";
    private static final int SKIN_LOADER_STRATEGY_NONE = -1;
    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final SparseArray<SkinLoaderStrategy> mStrategies = new SparseArray<>();
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private boolean mSkinStatusBarColorEnable;

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the library up for the application, without following its activities. */
    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(application);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mAppContext;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    /** Loads the skin loaded last time, if any. */
    public void loadSkin() {
        SharedPreferences prefs = mAppContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int strategy = prefs.getInt(KEY_STRATEGY, SKIN_LOADER_STRATEGY_NONE);
        if (strategy != SKIN_LOADER_STRATEGY_NONE) {
            loadSkin(prefs.getString(KEY_NAME, ""), strategy);
        }
    }

    /** Loads the skin through the loader of that type; when it loads, it is remembered. */
    public void loadSkin(String skinName, int strategy) {
        SkinLoaderStrategy loader = mStrategies.get(strategy);
        if (loader == null) {
            Slog.i("SkinCompatManager", "no skin loader of type " + strategy);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String loaded = null;
            try {
                loaded = loader.loadSkinInBackground(mAppContext, skinName);
            } catch (RuntimeException e) {
                Slog.i("SkinCompatManager", "skin " + skinName + " failed: " + e);
            }
            String name = loaded;
            main.post(() -> {
                if (name == null) {
                    return;
                }
                mAppContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putString(KEY_NAME, name).putInt(KEY_STRATEGY, strategy).apply();
            });
        }, "skin-loader").start();
    }

    /** Loads a skin and tells where its resources are. */
    public interface SkinLoaderStrategy {
        /** The skin's name when it has loaded, else null. */
        String loadSkinInBackground(Context context, String skinName);

        /** A replacement for the app's drawable resId, or null. */
        Drawable getDrawable(Context context, String skinName, int resId);

        int getType();
    }
}

// Stand-in for skin-support (skin.support): where downloaded skins are kept.
package skin.support.utils;

import android.content.Context;

import java.io.File;

public final class SkinFileUtils {
    private SkinFileUtils() {
    }

    /** The "skins" folder in the app's cache (external if there is one), made if missing. */
    public static String getSkinDir(Context context) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cache, "skins");
        if (!dir.exists() && !dir.mkdirs()) {
            Slog.i("SkinFileUtils", "cannot make " + dir);
        }
        return dir.getAbsolutePath();
    }
}

// Stand-in for skin-support (skin.support): a skin kept in a file or folder on storage; subclasses say where and may replace drawables.
package skin.support.load;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

import skin.support.SkinCompatManager;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {
    protected abstract String getSkinPath(Context context, String skinName);

    /** The skin's name when its file or folder is there, else null (not loaded). */
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        return path != null && new File(path).exists() ? skinName : null;
    }

    /** A replacement for the app's drawable resId, or null to keep the app's own. */
    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        return null;
    }
}

// Stand-in for skin-support (skin.support): the AppCompat view inflater. This stand-in does not re-skin views, so it leaves every view to AppCompat's
// own inflater.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}

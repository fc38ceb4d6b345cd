// Stand-in for DoKit's entry point (dokitx; its dependencies are not served): while shown, a small floating
// "DoKit" button sits on each resumed activity; it opens a panel listing the custom kits, and picking one
// runs its onClick.
package com.didichuxing.doraemonkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the built kits and the resumed activity in static state, and adds or removes the floating
 * button as activities resume and pause. The panel lists only the custom kits given to the
 * Builder. Unlike DoKit, which also offers its built-in tools, the button appears only when at
 * least one custom kit exists.
 */
public class DoKit {
    private static final List<AbstractKit> kits = new ArrayList<>();
    private static boolean shown = true;
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void show() {
        shown = true;
        attach(current.get());
    }

    public static void hide() {
        shown = false;
        detach(current.get());
    }

    private static void attach(Activity activity) {
        if (activity == null || !shown || kits.isEmpty()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(DoKit.class) != null) return;
        TextView entry = new TextView(activity);
        entry.setTag(DoKit.class);
        entry.setText("DoKit");
        entry.setTextColor(Color.WHITE);
        entry.setBackgroundColor(0x99000000);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        entry.setPadding(pad, pad, pad, pad);
        entry.setOnClickListener(v -> openPanel(activity));
        content.addView(entry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private static void detach(Activity activity) {
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View entry = content == null ? null : content.findViewWithTag(DoKit.class);
        if (entry != null) content.removeView(entry);
    }

    private static void openPanel(Activity activity) {
        String[] names = new String[kits.size()];
        for (int i = 0; i < names.length; i++) names[i] = activity.getString(kits.get(i).getName());
        new AlertDialog.Builder(activity)
                .setTitle("DoKit")
                .setItems(names, (dialog, which) -> kits.get(which).onClick(activity))
                .show();
    }

    public static class Builder {
        private final Application application;
        private final List<AbstractKit> customKits = new ArrayList<>();
        private String productId;
        private boolean upload = true;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        /** Nothing is uploaded by this stand-in in any case. */
        public Builder disableUpload() {
            this.upload = false;
            return this;
        }

        public Builder customKits(List<? extends AbstractKit> kitList) {
            customKits.addAll(kitList);
            return this;
        }

        public void build() {
            kits.clear();
            kits.addAll(customKits);
            for (AbstractKit kit : kits) kit.onAppInit(application);
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    current = new WeakReference<>(activity);
                    attach(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    detach(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}

/*
 * Builds a row of equal-width tabs from the items registered with addItem and switches fragments
 * with one transaction per selection. Callers chain setContainer and addItem, then call build,
 * which creates the tab views and posts selection of the first tab. Selection adds each fragment
 * to the container on first use under a tag made from its index, then shows it and hides the rest.
 * items, tabViews and the tab index share positions, and build keeps the two lists in step.
 */
package com.torsalin.chinabidding.subscribe.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar at the bottom of the subscription area. Each item is a fragment with a title and an
 * icon for the normal and the selected state; a tap shows its fragment in the container (the
 * others are hidden, not destroyed). The first item is selected once the bar is on screen.
 */
public class BottomBar extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final List<Item> items = new ArrayList<>();
    private final List<LinearLayout> tabViews = new ArrayList<>();
    /**
     * Must be set before the first selection, since fragments are added into the view with this
     * id.
     */
    private int containerId;
    /**
     * -1 means no tab is selected, so the first select(0) is not skipped as a repeat.
     */
    private int currentIndex = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param containerId id of the view the fragments are shown in
     */
    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public BottomBar addItem(Fragment fragment, String title, int iconRes, int iconOnRes) {
        items.add(new Item(fragment, title, iconRes, iconOnRes));
        return this;
    }

    public void build() {
        // Rebuilding drops old tab views and the selection, so build can run again after more
        // items are added.
        removeAllViews();
        tabViews.clear();
        currentIndex = -1;
        int padding = dp(5);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.iconRes);
            // Icon is child 0 and title child 1 of each tab; select relies on that order to
            // recolour them.
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setTextColor(NORMAL_COLOR);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the bar's width equally between tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);
        }
        // Runs once the bar is attached, when the container and the fragment host are reachable.
        post(() -> select(0));
    }

    private void select(int index) {
        // Tapping the selected tab or an out-of-range index does nothing.
        if (index == currentIndex || index < 0 || index >= items.size()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            // Without a fragment host nothing changes and currentIndex stays, so a later tap can
            // still select.
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < items.size(); i++) {
            Fragment fragment = items.get(i).fragment;
            Fragment restored = fm.findFragmentByTag("BottomBar" + i);
            // After state restore the manager may hold an older fragment under this tag that is
            // not the instance in items; removing it keeps two copies out of the container.
            if (restored != null && restored != fragment) {
                transaction.remove(restored);
            }
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment, "BottomBar" + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Commits even after the host saved its state, accepting that the change may be lost if
        // the host is restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        // Icons and title colours are reset for every tab, not only the two whose state changed.
        int selectedColor = ContextCompat.getColor(getContext(), R.color.app_theme);
        for (int i = 0; i < tabViews.size(); i++) {
            LinearLayout tab = tabViews.get(i);
            Item item = items.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == index ? item.iconOnRes : item.iconRes);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? selectedColor : NORMAL_COLOR);
        }
    }

    /**
     * The child fragment manager of the fragment this bar belongs to, else the activity's.
     */
    private FragmentManager getFragmentManager() {
        try {
            // findFragment throws IllegalStateException when this view is not inside a fragment,
            // which switches to the activity lookup.
            return FragmentManager.findFragment(this).getChildFragmentManager();
        } catch (IllegalStateException notInFragment) {
            Context context = getContext();
            // Unwraps context wrappers until a FragmentActivity appears; null if none is found.
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return ((FragmentActivity) context).getSupportFragmentManager();
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    private int dp(float value) {
        // The cast truncates, e.g. 5dp at density 2.75 is 13.75 and becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class Item {
        final Fragment fragment;
        final String title;
        final int iconRes;
        final int iconOnRes;

        Item(Fragment fragment, String title, int iconRes, int iconOnRes) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
            this.iconOnRes = iconOnRes;
        }
    }
}

/*
 * Eight views are both typed fields and click targets. For each one, the constructor looks the
 * view up once, stores it in the fragment, keeps it in a field here and attaches a debounced
 * listener that forwards to the fragment's onClick. The other views, such as the banner, the
 * flipper and the app card, are bound as fields only. unbind only removes the eight listeners and
 * drops the stored views.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.taobao.weex.R;
import com.youth.banner.Banner;

/**
 * Binds the home screen views of ZZLHomeFragment and routes eight click targets to onClick.
 * The binding keeps no target reference, so unbind cannot null the fragment's fields.
 */
public class ZZLHomeFragment_ViewBinding implements Unbinder {
    /**
     * One field per clickable view, needed only so unbind can reach its listener; each field is
     * named after the id it was looked up under, except the first, which holds the view for
     * R.id.name.
     */
    private View view2131296603;
    private View view2131296919;
    private View view2131297288;
    private View view2131297551;
    private View view2131297552;
    private View view2131297183;
    private View view2131296612;
    private View view2131297319;

    /**
     * No reference to target is kept, so the listeners' closures are the binding's only link back
     * to the fragment, and unbind breaks that link by replacing them.
     */
    public ZZLHomeFragment_ViewBinding(final ZZLHomeFragment target, View source) {
        View view;
        target.banner = Utils.f(source, 2131296396, "field 'banner'", Banner.class);
        target.flipper = Utils.f(source, 2131298458, "field 'flipper'", ViewFlipper.class);
        // This id comes from the imported R class instead of a literal; findRequiredView throws if
        // the fragment's layout has no view with it.
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClick'");
        target.name = Utils.c(view, R.id.name, "field 'name'", TextView.class);
        view2131296603 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been released, then calls doClick, which hands the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296919, "field 'header' and method 'onViewClick'");
        target.header = Utils.c(view, 2131296919, "field 'header'", CircleImageView.class);
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297288, "field 'llNotice' and method 'onViewClick'");
        target.llNotice = Utils.c(view, 2131297288, "field 'llNotice'", CardView.class);
        view2131297288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rvHomeApps and cvHomeApps get no listeners, so nothing is stored here for them.
        target.rvHomeApps = Utils.f(source, 2131297739, "field 'rvHomeApps'", RecyclerView.class);
        target.cvHomeApps = Utils.f(source, 2131296683, "field 'cvHomeApps'", CardView.class);
        view = Utils.findRequiredView(source, 2131297551, "field 'personCert' and method 'onViewClick'");
        target.personCert = Utils.c(view, 2131297551, "field 'personCert'", LinearLayout.class);
        view2131297551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297552, "field 'personSeal' and method 'onViewClick'");
        target.personSeal = Utils.c(view, 2131297552, "field 'personSeal'", LinearLayout.class);
        view2131297552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297183, "field 'legalSeal' and method 'onViewClick'");
        target.legalSeal = Utils.c(view, 2131297183, "field 'legalSeal'", LinearLayout.class);
        view2131297183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296612, "field 'certPassword' and method 'onViewClick'");
        target.certPassword = Utils.c(view, 2131296612, "field 'certPassword'", LinearLayout.class);
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297319, "field 'llShareApp' and method 'onViewClick'");
        target.llShareApp = Utils.c(view, 2131297319, "field 'llShareApp'", LinearLayout.class);
        view2131297319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four app-info views are bound last and without listeners; btnAllApp is a
        // LinearLayout field, and this binding sets no click handling on it.
        target.ivAppIcon = Utils.f(source, 2131297066, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.f(source, 2131298111, "field 'tvAppName'", TextView.class);
        target.tvAppDesc = Utils.f(source, 2131298110, "field 'tvAppDesc'", TextView.class);
        target.btnAllApp = Utils.f(source, 2131296450, "field 'btnAllApp'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Listeners are removed in the order they were attached, and each stored view is nulled
        // right after so the binding no longer holds it.
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
        view2131297288.setOnClickListener(null);
        view2131297288 = null;
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
        view2131297552.setOnClickListener(null);
        view2131297552 = null;
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131297319.setOnClickListener(null);
        view2131297319 = null;
    }
}

/*
 * Fills the fields shared by the CA-use screens from one layout: a unit list, certificate and
 * balance labels, three certificate buttons, tags, dates and an error layout. Subclass bindings
 * call this constructor first and then bind their own extra views, so every field here is set
 * before theirs. No click handlers are attached. Each lookup throws if its view is missing or has
 * a different type.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class BaseCaUseActivity_ViewBinding implements Unbinder {
    /**
     * This field is private, so each subclass binding keeps its own target field of its narrower
     * activity type.
     */
    private BaseCaUseActivity target;

    /**
     * Assignments run in order, so a lookup that fails leaves the fields above it set and the rest
     * null.
     */
    public BaseCaUseActivity_ViewBinding(BaseCaUseActivity target, View source) {
        this.target = target;

        target.mRecyUnit = Utils.findRequiredViewAsType(source, 2131297617, "field 'mRecyUnit'", RecyclerView.class);
        target.certType = Utils.findRequiredViewAsType(source, 2131296616, "field 'certType'", TextView.class);
        // Unlike the other lookups, this id comes from a named R constant rather than a literal
        // number.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, 2131297164, "field 'layout'", LinearLayout.class);
        target.llRoamCert = Utils.findRequiredViewAsType(source, 2131297312, "field 'llRoamCert'", LinearLayout.class);
        // The certificate buttons are bound as LinearLayout containers rather than Button views,
        // so the layout must hold LinearLayouts at these ids.
        target.btnUseDayCert = Utils.findRequiredViewAsType(source, 2131296559, "field 'btnUseDayCert'", LinearLayout.class);
        target.btnUseNumCert = Utils.findRequiredViewAsType(source, 2131296560, "field 'btnUseNumCert'", LinearLayout.class);
        target.tagDay = Utils.findRequiredViewAsType(source, 2131297934, "field 'tagDay'", TextView.class);
        target.tagYear = Utils.findRequiredViewAsType(source, 2131297940, "field 'tagYear'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, 2131298124, "field 'tvBalance'", TextView.class);
        target.btnUsePlatformCert = Utils.findRequiredViewAsType(source, 2131296561, "field 'btnUsePlatformCert'", LinearLayout.class);
        target.tvDayCount = Utils.findRequiredViewAsType(source, 2131298179, "field 'tvDayCount'", TextView.class);
        target.tvDayCertDate = Utils.findRequiredViewAsType(source, 2131298178, "field 'tvDayCertDate'", TextView.class);
        target.tvYearCertDate = Utils.findRequiredViewAsType(source, 2131298416, "field 'tvYearCertDate'", TextView.class);
        target.tvNumPrice = Utils.findRequiredViewAsType(source, 2131298270, "field 'tvNumPrice'", TextView.class);
        target.tvRoamCertHint = Utils.findRequiredViewAsType(source, 2131298330, "field 'tvRoamCertHint'", TextView.class);
        target.btnDayDetail = Utils.findRequiredViewAsType(source, 2131296486, "field 'btnDayDetail'", TextView.class);
    }
}

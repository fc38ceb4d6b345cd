/*
 * Binds the service contact screen: phone and WeChat text with their table rows, a code image, an
 * avatar and an ErrorLayout. Only btnShare gets a debounced click listener, which forwards to the
 * fragment's onClick. The base binding runs first, and every lookup here is required.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.common.widget.CircleImageView;

public class SubServiceCodeFragment_ViewBinding extends BaseModelFragment_ViewBinding {
  private View view7f090120;

  public SubServiceCodeFragment_ViewBinding(SubServiceCodeFragment target, View source) {
    super(target, source);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
    target.tvServiceWechat = Utils.findRequiredViewAsType(source, R.id.tvServiceWechat, "field 'tvServiceWechat'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", ErrorLayout.class);
    // btnShare is found once and then cast to TextView, so the layout may use a TextView or a
    // Button, which is a TextView subclass, for this id.
    View view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", TextView.class);
    view7f090120 = view;
    // The listener passes on the clicked view, so onClick receives the same object as the btnShare
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    // ivAvatar must be the app's CircleImageView; a plain ImageView with this id fails the cast.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    // The two TableRow fields wrap the phone and WeChat lines, and each must be a TableRow in the
    // layout or the cast throws.
    target.tableServicePhone = Utils.findRequiredViewAsType(source, R.id.tableServicePhone, "field 'tableServicePhone'", TableRow.class);
    target.tableServiceWechat = Utils.findRequiredViewAsType(source, R.id.tableServiceWechat, "field 'tableServiceWechat'", TableRow.class);
  }
}

/*
 * Binds personal seal rows. Each row gets the seal image and, in non-legal builds, the sign type.
 * A row tap opens the operation record screen, and the delete button is registered for the
 * activity's child-click handling.
 */
package com.torsalin.chinabidding.seal.mvp.view.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PersonSealAdapter extends BaseQuickAdapter<SignImageBean, BaseViewHolder> {

  public PersonSealAdapter() {
    super(R.layout.seal_item_person_seal);
  }

  @Override
  protected void convert(BaseViewHolder helper, SignImageBean item) {
    ImageUtils.loadImage(mContext, item.signUrl,
        (ImageView) helper.getView(R.id.iv_seal_image));
    // The sign type label is written only when BaseApplication.isLegalApp() returns false.
    if (!BaseApplication.isLegalApp()) {
      helper.setText(R.id.tv_sign_type, item.signTypeValue);
    }
    helper.itemView.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      bundle.putString("bundle_id", item.id);
      // The record screen receives the seal's id under bundle_id together with usertype 1.
      bundle.putInt("usertype", 1);
      ARouter.getInstance()
          .build("/zzhl/SealOperationRecordActivity")
          .with(bundle)
          .navigation();
    });
    // Registers btn_del_sign so its taps reach the activity's OnItemChildClickListener instead of
    // the row listener above.
    helper.addOnClickListener(R.id.btn_del_sign);
  }
}

/*
 * Shows seal images with their type and marks one row as selected. setSelection stores the index
 * and notifies every row with a payload. This makes onBindViewHolder take its partial path, which
 * repaints only the selection background instead of reloading each image.
 */
package com.torsalin.chinabidding.seal.mvp.view.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplySealAdapter extends BaseQuickAdapter<SealOrgBean, BaseViewHolder> {
  /**
   * Adapter position of the highlighted row. -1 means none is selected, and getSelected returns it
   * until setSelection is called.
   */
  private int selected = -1;

  public ApplySealAdapter(Activity activity) {
    super(R.layout.seal_item_apply_seal, null);
  }

  public void setSelection(int selected) {
    this.selected = selected;
    for (int i = 0; i < getItemCount(); i++) {
      // The non-null payload routes the bind into the partial branch. For example, setSelection(2)
      // on five rows gives row 2 seal_select and makes rows 0, 1, 3 and 4 transparent.
      notifyItemChanged(i, i);
    }
  }

  public int getSelected() {
    return selected;
  }

  @Override protected void convert(BaseViewHolder helper, SealOrgBean item) {
    ImageView certImage = helper.getView(R.id.certImage);
    ImageUtils.loadImage(mContext, item.sealUrl, R.mipmap.seal_icon_official_seal, certImage);
    // Full binds apply the same highlight rule as the partial path, so a freshly bound row matches
    // the current selection.
    if (selected == helper.getAdapterPosition()) {
      helper.setBackgroundRes(R.id.llSelect, R.drawable.seal_select);
    } else {
      helper.setBackgroundRes(R.id.llSelect, R.color.transparent);
    }
    helper.setText(R.id.sealType, item.signTypeValue);
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
    if (payloads == null || payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    } else {
      // 做payloads的处理,局部刷新
      if (selected == holder.getAdapterPosition()) {
        holder.setBackgroundRes(R.id.llSelect, R.drawable.seal_select);
      } else {
        holder.setBackgroundRes(R.id.llSelect, R.color.transparent);
      }
    }
  }
}

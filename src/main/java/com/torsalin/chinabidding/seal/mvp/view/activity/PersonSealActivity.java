/*
 * Lists the user's personal seal images and lets the user add, delete or open them. The presenter
 * is built in initContract. loadListData asks it for every seal in one call, and VgetSignImageInfo
 * hands the result to addData, since load-more is turned off. A delete goes through a confirmation
 * dialog to the presenter and then reloads the whole list. A SignatureEvent either closes this
 * screen or reloads it, depending on the launch extras.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Validator;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.widget.BottomSheet;
import com.torsalin.chinabidding.common.widget.BottomSheet.SheetItem;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.seal.databinding.SealActivityPersonSealListBinding;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.torsalin.chinabidding.seal.mvp.contract.PersonSealContract;
import com.torsalin.chinabidding.seal.mvp.model.PersonSealModel;
import com.torsalin.chinabidding.seal.mvp.presenter.PersonSealPresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.PersonSealAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/seal/PersonSealActivity")
public class PersonSealActivity extends LoadHelperActivity<PersonSealPresenter, SignImageBean>
    implements PersonSealContract.View {

  /**
   * Set in getContentView; the listeners and the refresh and list getters dereference it, so it
   * must exist before they run.
   */
  SealActivityPersonSealListBinding binding;

  @Override protected View getContentView() {
    binding = SealActivityPersonSealListBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void initLHView() {
    setEmptyContent(R.mipmap.seal_no_sign, R.string.error_person_seal_empty);
    // The right title label is the entry point to the history screen opened in initLHListener.
    getTitleBar().getRightTextView().setText("作废记录");
  }

  @Override protected void initLHListener() {
    baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when FastClickUtil reports a rapid repeat tap, so a double tap cannot
        // stack two confirmation dialogs.
        if (FastClickUtil.isFastDoubleClick()) {
          return;
        }
        // Only the delete button is handled here. PersonSealAdapter registers it as a child-click
        // view and handles plain row taps itself.
        if (view.getId() == R.id.btn_del_sign) {
          new GXAlertDialog.Builder(mContext).setTitle("您确定删除此个人印章？")
              .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  showLoading();
                  // The item id is read when the user confirms, using the position captured at tap
                  // time. Loading is shown first, and delSignImageSuccess later reloads the list.
                  mPresenter.delSignImageInfo(baseQuickAdapter.getItem(position).id, position);
                }
              })
              .setNegativeButton("取消", null)
              .show();
        }
      }
    });

    binding.btnAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // 弹出操作菜单
        showActionMenus();
      }
    });

    getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ARouter.getInstance().build("/zzhl/PersonalSealHistoryActivity").navigation();
      }
    });
  }

  @Override protected SmartRefreshLayout getRefreshView() {
    return binding.refresh;
  }

  @Override protected LoadingRecyclerView getRecyclerView() {
    return binding.rvList;
  }

  @Override protected BaseQuickAdapter<SignImageBean, BaseViewHolder> getBaseQuickAdapter() {
    return new PersonSealAdapter();
  }

  /**
   * The page number is ignored because the presenter fetches the full list at once.
   */
  @Override protected void loadListData(int page) {
    mPresenter.getSignImageInfo();
  }

  @Override public void initContract() {
    mPresenter = new PersonSealPresenter(new PersonSealModel(), this);
  }

  @Override public void VgetSignImageInfo(List<SignImageBean> beanList) {
    addData(beanList);
  }

  /**
   * The position is not used to remove one row; the whole list is fetched again instead.
   */
  @Override public void delSignImageSuccess(int position) {
    refreshList();
  }

  /**
   * Reloads only when the flag passed in is false.
   */
  @Override protected void onResume(boolean isVisible) {
    if (!isVisible) {
      refreshList();
    }
  }

  /**
   * Returning true opts this screen into EventBus delivery, which setSignature depends on.
   */
  @Override public boolean useEventBus() {
    return true;
  }

  /**
   * Runs on the main thread because it may finish the activity or reload the list. If the screen
   * was opened with bundle_type "2", it closes after a signature event. With no extras or any
   * other value, it reloads so the new seal appears.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void setSignature(SignatureEvent event) {
    Bundle extras = getIntent().getExtras();
    if (extras != null && "2".equals(getIntent().getExtras().getString("bundle_type"))) {
      finish();
    } else {
      refreshList();
    }
  }

  private void showActionMenus() {

    // The switch below dispatches on each item's type code, not its menu position, so the display
    // order 1, 3, 2 does not affect the handling.
    List<SheetItem> itemList = new ArrayList<>();
    itemList.add(new SheetItem(R.mipmap.seal_icon_write_sign, "手写签名", 1, "手写帐号持有人签名"));
    itemList.add(new SheetItem(R.mipmap.seal_icon_make_seal, "制作印章", 3, "根据印章模板生成印章"));
    itemList.add(new SheetItem(R.mipmap.seal_icon_scan_sign, "扫描印章", 2, "扫描纸张上的签名/印章"));

    new BottomSheet(mContext).setItems(itemList)
        .setOnItemSelectedListener(new BottomSheet.OnItemSelectedListener() {
          @Override public void onSelected(SheetItem item) {

            switch (item.type) {
              case 1:
                // Handwritten signature: navigation happens inside the permission callback, so it
                // waits for the permission request to return.
                PermissionUtils.applyPermission(new PermissionUtils.PermissionCallBack() {
                  @Override public void callBack(boolean isAgree) {
                    ARouter.getInstance().build("/zzhl/SignatureActivity").navigation();
                  }
                });

                break;
              case 2:
                ARouter.getInstance().build("/zzhl/UserUploadSealActivity").navigation();
                break;
              case 3:
                // Making a seal needs the stored real name to pass Validator.checkName and to be
                // two to four characters long. For example, a five-character name fails the length
                // test and only the message is shown.
                String realName = SPUtils.getString(mContext, "sp_user_real_name");
                if (Validator.checkName(realName) && realName.length() >= 2
                    && realName.length() <= 4) {
                  ARouter.getInstance().build("/zzhl/MakePersonSealActivity").navigation();
                } else {
                  showMessage("您的姓名不符合制作要求，请选择其他方式");
                }

                break;
            }
          }
        })
        .show();
  }

  @Override protected String getPageTitle() {
    return "个人印章";
  }

  @Override protected boolean isDisableLoadMore() {
    return true;// 禁用上提加载
  }
}

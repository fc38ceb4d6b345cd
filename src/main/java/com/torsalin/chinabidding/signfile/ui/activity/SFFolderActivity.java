/*
 * Lists the PDF files found on the device and imports them through the presenter, either as
 * several rows ticked in the list or as one file chosen in the system document picker. Tapping a
 * row flips its selected flag and adds or removes the bean in mSelectedFile. The confirm button
 * hands that list to importFileList, and a picker result goes to importFileByUri as a URI. Each
 * success callback posts a RefreshFileListEvent, may open the preview page, and then closes this
 * page.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.signfile.adapter.SFDeviceFileListAdapter;
import com.torsalin.chinabidding.signfile.bean.SFDeviceFileListBean;
import com.torsalin.chinabidding.signfile.contract.SFFolderContract;
import com.torsalin.chinabidding.signfile.event.RefreshFileListEvent;
import com.torsalin.chinabidding.signfile.presenter.SFFolderPresenter;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 文件夹页
 */
public class SFFolderActivity extends BaseListActivity<SFFolderContract.IPresenter, SFDeviceFileListBean> implements SFFolderContract.IView, View.OnClickListener {
    LinearLayout ll_folder;
    TextView btn_confirm;

    private List<SFDeviceFileListBean> mSelectedFile = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new SFFolderPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<SFDeviceFileListBean> getListAdapter() {
        return new SFDeviceFileListAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        mPresenter.getDeviceAllPdfFileList();
    }

    @Override
    public void initView() {
        super.initView();
        ll_folder = findViewById(R.id.ll_folder);
        ll_folder.setOnClickListener(this);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        // Pull-to-refresh and load-more are both off, so the list shows whatever the single device
        // scan in sendRequestData returns.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SFDeviceFileListBean selectedSFList = mListAdapter.getDataList().get(position);
                if (selectedSFList.isSelected()) {
                    mSelectedFile.remove(selectedSFList);
                } else {
                    mSelectedFile.add(selectedSFList);
                }
                selectedSFList.setSelected(!selectedSFList.isSelected());
                // Redraws only the tapped row so its checked state updates.
                mRecyclerViewAdapter.getInnerAdapter().notifyItemChanged(position);
            }
        });
    }

    /**
     * 调用系统文件夹
     */
    private void openFolderPage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) : Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        // mime类型
        intent.setDataAndType(uri, "application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 0 is the value onActivityResult checks before importing the returned URI.
        startActivityForResult(intent, 0);
    }

    @Override
    public void getDeviceAllPdfFileListSuccess(List<SFDeviceFileListBean> mList) {
        // Keeps the base class's mList in step with the rows shown.
        this.mList = mList;
        executeOnLoadDataSuccess(mList);
    }

    @Override
    public void importFileListSuccess() {
        showToast("导入文件成功");
        // 发送刷新文件列表
        EventBus.getDefault().post(new RefreshFileListEvent());
        // A preview opens only for a single-file import: ticking 1 file opens it, while ticking 3
        // just closes the page.
        if (mSelectedFile.size() == 1) {
            openFile(mSelectedFile.get(0).getAbsolutePath());
        }
        // The page finishes after starting the preview, so Back from the preview skips this picker
        // page.
        finish();
    }

    /**
     * 跳转文件预览
     */
    private void openFile(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_file_path", filePath);
        IntentJumpUtil.getInstance().startActivity(context, SFFileDetailActivity.class, bundle);
    }

    @Override
    public void importFileSuccess(File displayFile) {
        showToast("导入文件成功");
        // 发送刷新文件列表
        EventBus.getDefault().post(new RefreshFileListEvent());
        openFile(displayFile.getAbsolutePath());
        finish();
    }

    /**
     * 确认选择文件
     */
    private void confirmSelectFile() {
        showDialog("正在导入文件", false);
        mPresenter.importFileList(mSelectedFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果不是操作成功 终止执行
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0 && data != null) {
            // 所选文件对应的uri
            Uri uri = data.getData();
            if (uri != null) {
                showDialog("正在导入文件...", false);
                mPresenter.importFileByUri(uri);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_folder:
                openFolderPage();
                break;
            case R.id.btn_confirm:
                // The import is never sent with an empty list; the user gets a hint instead.
                if (mSelectedFile.size() == 0) {
                    showToast("请选择需要导入的文件");
                    return;
                }
                confirmSelectFile();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_folder;
    }
}

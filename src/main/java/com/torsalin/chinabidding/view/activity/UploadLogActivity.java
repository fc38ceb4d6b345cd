/*
 * Lets the user send the app's log files after confirming a privacy notice, then deletes them once
 * the upload succeeds. Tapping the row opens the confirmation dialog. Confirming shows a progress
 * dialog and passes the log directory to the presenter. The presenter reports success through
 * VuploadAllLogFiles, which closes the progress dialog and then asks the presenter to delete the
 * same directory's files. Deletion happens only on that success callback, so a failed upload
 * leaves the logs in place.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.contract.UploadLogContract;
import com.torsalin.chinabidding.presenter.UploadLogPresenter;

public class UploadLogActivity extends BaseActivity<UploadLogContract.IPresenter> implements UploadLogContract.IView, View.OnClickListener {
    @Override
    protected void initPresenter() {
        mPresenter = new UploadLogPresenter(activity,this);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.rl_fix).setOnClickListener(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_log;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_fix:
                new GXHintDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("日志包含示例平台的故障记录、技术数据以及其他必要的系统信息，不包含您的个人信息等隐私信息")
                        .setPositiveButton("确定上传", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showDialog("正在上传", false);
                                // The same log directory is later handed to delAllLogFiles, so
                                // uploading and deleting work on the same set of files.
                                mPresenter.uploadAllLogFiles(FileUtil.getLogFileDir(context));
                            }
                        }).setNegativeButton("取消", null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void VuploadAllLogFiles() {
        hintDialog();
        showToast("上传成功");
        // Deletion runs only after the presenter reports a successful upload, so logs are not lost
        // if the upload fails.
        mPresenter.delAllLogFiles(FileUtil.getLogFileDir(context));
    }
}

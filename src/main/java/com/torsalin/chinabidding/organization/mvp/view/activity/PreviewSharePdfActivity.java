/*
 * Downloads a PDF from an injected URL and renders it, with a title-bar share action that
 * downloads from a second URL and hands the file to another app. Intent extras are injected in
 * initContract. initData picks the local file name, using fileName when previewType is 1 and title
 * plus .pdf otherwise, and asks the presenter to download. The presenter reports back through
 * downloadPreviewFileSuccess or downloadShareFileSuccess, and a missing URL or a render failure
 * shows the error page with errorMsg.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.ShareUtils;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityPreviewSharePdfBinding;
import com.torsalin.chinabidding.organization.mvp.contract.PreviewSharePdfContract;
import com.torsalin.chinabidding.organization.mvp.presenter.PreviewSharePdfPresenter;
import com.lorvatix.mobile.pdfreader.CFCAPDFView;
import com.lorvatix.mobile.pdfreader.listener.OnErrorListener;
import com.lorvatix.mobile.pdfreader.listener.OnLoadCompleteListener;
import com.lorvatix.mobile.pdfreader.scroll.DefaultScrollHandle;

import java.io.File;

@Route(path = "/org/PreviewSharePdfActivity")
public class PreviewSharePdfActivity extends BaseLoadingActivity<PreviewSharePdfPresenter> implements PreviewSharePdfContract.View , OnLoadCompleteListener, OnErrorListener {
    @Autowired
    String previewUrl;
    @Autowired
    String shareUrl;
    @Autowired
    int previewType;
    @Autowired
    String title;
    @Autowired
    String fileName;
    /**
     * The empty default, or a null passed in the intent, is replaced in initData with a generic
     * load-failure text.
     */
    @Autowired
    String errorMsg = "";

    OrgActivityPreviewSharePdfBinding binding;

    @Override
    public void initContract() {
        // initData and the share listener read the injected URLs, type, title and file name, so
        // this injection must happen before they run.
        ARouter.getInstance().inject(this);
        mPresenter = new PreviewSharePdfPresenter(this);
    }

    @Override
    public void initView() {
        //分享
        getTitleBar().getRightImageView().setImageResource(R.mipmap.org_icon_share_white);
        getTitleBar().getRightImageView().setVisibility(View.VISIBLE);
    }
    @Override
    public void initData() {
        if(errorMsg==null||errorMsg.isEmpty()){
            errorMsg = "加载失败";
        }

        if (TextUtils.isEmpty(previewUrl) ) {
            showErrorPage(errorMsg);
        } else {
            if (previewType == 1) {
                mPresenter.downloadPreviewFile(previewUrl, fileName);
            } else {
                String previewFileName = title + ".pdf";
                mPresenter.downloadPreviewFile(previewUrl, previewFileName);
            }
        }
    }

    @Override
    public void downloadPreviewFileSuccess(String filePath) {
        showContentPage();
        // Renders the file in vertical continuous scroll starting from the top; this activity
        // receives both the load and the error callbacks.
        CFCAPDFView.fromFile(new File(filePath))
                .setReadStyle(CFCAPDFView.READ_VERTICAL_CONTINUOUS)
                .onLoad(this)
                .onError(this)
                .defaultPositionProportion(0f)
                .scrollHandle(new DefaultScrollHandle(this))
                .load(binding.pdfview);
    }



    @Override
    public void downloadShareFileSuccess(String filePath) {
        ShareUtils.sendFileByOtherApp(mContext,  filePath);
    }

    /**
     * A rendering failure reuses the same error page and message as a missing preview URL.
     */
    @Override
    public void onError(Throwable t) {
        showErrorPage(errorMsg);
    }

    @Override
    public void initListener() {
        getTitleBar().getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty share URL fails at once. Otherwise the loading state shows while the
                // presenter downloads the file, named by the same rule as the preview.
                if (TextUtils.isEmpty(shareUrl)) {
                    showMessage("分享失败");
                } else {
                    showLoading();
                    if (previewType == 1) {
                        mPresenter.downloadShareFile(shareUrl, fileName);
                    } else {
                        String previewFileName = title+".pdf";
                        mPresenter.downloadShareFile(shareUrl, previewFileName);
                    }
                }
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return this.title;
    }

    @Override
    protected View getContentView() {
        binding = OrgActivityPreviewSharePdfBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onLoadCompleted(int numberOfPages) {
    }
}

/*
 * Downloads an order's invoice PDF once and shows it in a PDFView, with a share button that passes
 * the same local file to other apps. initView picks the download directory (the app's own
 * Downloads folder when Constants.ISANDROIDQ is set, else the shared Download folder) and reads
 * "orderid". initData asks the presenter for the invoice, and request code 1001 supplies
 * downloadUrl. loadFile takes the file name from the URL, then initFile either shows an existing
 * file or downloads it through OkHttpUtils, whose callback shows it when done. displayFile and
 * onClick rebuild the path from mDefaultDir and fileName, so both must be set first.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.ShareUtils;
import com.torsalin.chinabidding.subscribe.presenter.InvoiceDetailPresenter;
import com.github.barteksc.pdfviewer.PDFView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发票查看
 */

public class InvoiceFragment extends BaseModelFragment implements View.OnClickListener {
    PDFView pdfView;

    MediumBoldTextView share;
    RelativeLayout rlRoot;
    private String downUrl;
    // 文件下载目录
    private String mDefaultDir;
    // 设置下载的文件名
    private String fileName;
    private InvoiceDetailPresenter mPresenter;
    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The Q-branch directory string has no trailing slash while the other ends in
        // "/Download/", which is why every later path adds "/" only in the Q branch.
        if (Constants.ISANDROIDQ) {
            mDefaultDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "";
        } else {
            mDefaultDir = Environment.getExternalStorageDirectory() + "/Download/";
        }
        if (getArguments() != null) {
            mOrderId = getArguments().getString("orderid");
        }
        Log.d("snn", "initView: url=" +downUrl);
        rlRoot = mVRoot.findViewById(R.id.rl_root);
        pdfView = mVRoot.findViewById(R.id.pdf_view);
        share = mVRoot.findViewById(R.id.share);
        share.setOnClickListener(this);
        mTitleBar.setTitleBackground(context.getResources().getDrawable(R.drawable.title_background_ef));
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new InvoiceDetailPresenter(activity, this);
        mPresenter.getReportInvoiceByOrderId(mOrderId);
    }


    @Override
    public void httpRequestSucceed(int requestCode, Object msg) {
        super.httpRequestSucceed(requestCode, msg);
        // 发票详情请求
        if (requestCode == 1001) {
            if (msg != null) {
                ViewInvoiceBean invoiceBean = (ViewInvoiceBean) msg;
                downUrl = invoiceBean.downloadUrl;
                loadFile();
            }
        }
    }

    private void loadFile() {
        if (downUrl == null) {
            return;
        }
        // The file name is the last path segment, e.g. ".../files/abc.pdf" gives "abc.pdf"; with
        // no slash, index is -1 and the whole URL becomes the name.
        int index = downUrl.lastIndexOf('/');
        fileName = downUrl.substring(index + 1);
        Log.d("snn", "initData: urlName=" + fileName);
        File file;
        if (Constants.ISANDROIDQ) {
            file = new File(mDefaultDir + "/" + fileName);
        } else {
            file = new File(mDefaultDir + fileName);
        }
        initFile(file);
    }

    private void initFile(File file) {
        // An existing file with the same name is reused without any network request, so a name
        // repeated across orders would show the earlier download.
        if (!file.exists()) {
            okhttpDownload();
        } else {
            displayFile();
        }
    }

    /**
     * okhttp下载
     */
    private void okhttpDownload() {
        // The request is tagged with this fragment, and the callback saves the body under the same
        // directory and name that displayFile reads.
        OkHttpUtils.get(downUrl)
                .tag(this)
                .execute(new DownloadFileCallBack(mDefaultDir, fileName));
    }

    /**
     * pdf文件显示
     */
    private void displayFile() {
        // The path is rebuilt here instead of being passed in, so the same method serves both the
        // cached case and the download callback.
        File file;
        if (Constants.ISANDROIDQ) {
            file = new File(mDefaultDir + "/" + fileName);
        } else {
            file = new File(mDefaultDir + fileName);
        }
        if (file.exists()) {
            // Pages scroll vertically from the first page, with double-tap zoom, annotations and
            // the scroll handle off, no password and no gap between pages.
            pdfView.fromFile(file)
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0).load();
        } else {
            showToast("文件不存在!");
        }
    }

    private String parseFormat(String url) {
        // Returns the text after the last dot, e.g. "abc.pdf" gives "pdf"; with no dot the whole
        // string is returned.
        return url.substring(url.lastIndexOf(".") + 1);
    }


    private class DownloadFileCallBack extends FileCallback {

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {
            showToast("文件加载中...");
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            // The PDF is shown only while the fragment is still attached when the download
            // finishes.
            if (!InvoiceFragment.this.isDetached()) {
                displayFile();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            super.onError(isFromCache, call, response, e);
            showToast("下载失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private File getLocalFile() {
        if (Constants.ISANDROIDQ) {
            return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        } else {
            // The file is built from a directory and a name through the two-argument File
            // constructor, so no manual slash is needed here.
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // The shared path follows the same slash rule as displayFile, so it points to the
                // file that was downloaded and shown.
                if (Constants.ISANDROIDQ) {
                    ShareUtils.sendFileByOtherApp(context, mDefaultDir + "/" + fileName);
                } else {
                    ShareUtils.sendFileByOtherApp(context, mDefaultDir + fileName);
                }
                break;
            default:
                break;
        }
    }
}

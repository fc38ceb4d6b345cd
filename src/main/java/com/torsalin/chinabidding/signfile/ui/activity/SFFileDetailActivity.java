/*
 * Shows a PDF and lets the user place a signature or organization seal, sign the file, verify its
 * seals and share it, with the work delegated to SFFileDetailPresenter. initView loads the file
 * passed under "bundle_file_path"; pdfState goes to PDF_INIT at each load and to PDF_LOADED in
 * onLoadCompleted, and the seal, sign and verify actions do nothing until then. Signing runs as a
 * chain: a toolbar button opens a signature or seal list, the chosen image comes back over
 * EventBus into the sticker, confirming records its rectangle and opens the CA chooser, and the CA
 * event either asks for a save-as name while signCount is 0 or signs in place. Password errors
 * reopen a password dialog and other load errors close the screen. EventBus registration happens
 * in initView and is undone in onDestroy.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ShareUtils;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.torsalin.chinabidding.signfile.bean.SFVerifyResultData;
import com.torsalin.chinabidding.signfile.config.SFFileManager;
import com.torsalin.chinabidding.signfile.contract.SFFileDetailContract;
import com.torsalin.chinabidding.signfile.event.CaSelectedEvent;
import com.torsalin.chinabidding.signfile.event.RefreshFileListEvent;
import com.torsalin.chinabidding.signfile.presenter.SFFileDetailPresenter;
import com.torsalin.chinabidding.signfile.ui.dialog.SFPasswordDialog;
import com.torsalin.chinabidding.signfile.ui.dialog.SaveAsDialog;
import com.torsalin.chinabidding.signfile.widget.StickerContainerView;
import com.torsalin.chinabidding.signfile.widget.StickerView;
import com.lorvatix.mobile.pdfreader.CFCAPDFView;
import com.lorvatix.mobile.pdfreader.CFCAPDFViewWithSign;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFSignedSignatureWidget;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFUnsignedSignatureWidget;
import com.lorvatix.mobile.pdfreader.exception.PasswordRequiredException;
import com.lorvatix.mobile.pdfreader.listener.OnErrorListener;
import com.lorvatix.mobile.pdfreader.listener.OnLoadCompleteListener;
import com.lorvatix.mobile.pdfreader.listener.OnWidgetClickedListener;
import com.lorvatix.mobile.pdfreader.scroll.DefaultScrollHandle;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SFFileDetailActivity extends BaseActivity<SFFileDetailContract.IPresenter> implements SFFileDetailContract.IView, OnWidgetClickedListener, OnLoadCompleteListener, OnErrorListener, SaveAsDialog.Listener, View.OnClickListener {

    /**
     * CA chooser purposes sent as "caType"; CaSelectedEvent.selectCaType carries one back, and
     * ExtSignFileActivity compares against them.
     */
    public static final int SELECT_CA_TYPE_SIGN = 1;
    public static final int SELECT_CA_TYPE_ENCRYPT = 2;

    /**
     * Sent as "bundle_type" to the CA chooser; seal selections set ORG and signature image loads
     * set USER.
     */
    public static final int SEAL_TYPE_USER = 0;
    public static final int SEAL_TYPE_ORG = 1;
    CFCAPDFViewWithSign pdfView;
    TextView bottomToolbarVerifySeal;
    TextView bottomToolbarSign;
    TextView bottomToolbarShare;
    LinearLayout bottomToolbar;
    TextView bottomToolbarSignSeal;
    StickerView pdfsealview;
    StickerContainerView sealContainer;
    TextView bottomToolbarMore;

    /**
     * Empty until initView reads the extras, so the title set before that is empty; it is also the
     * output path when signing in place.
     */
    protected String mPDFPath = "";

    /**
     * Returns to PDF_INIT at each showPDF and becomes PDF_LOADED only in onLoadCompleted.
     */
    private PDFState pdfState = PDFState.PDF_INIT;
    private Handler handler = new Handler();
    /**
     * Filled from the sticker on confirm and reused by both signPdf calls, so it holds the last
     * confirmed placement.
     */
    private Rect sealRect = new Rect();
    /**
     * Set by reloadPDF(Runnable), posted once after the next load completes, then cleared.
     */
    private Runnable reloadPdfRunnable;
    /** The last verification results: SFVerifyResultData holds them weakly, so this keeps them for its screen. */
    private ArrayList<VerifySignatureResult> verifyResults;

    String orgId;
    String orgName;
    private String sealImageType;

    protected CaSelectedEvent mSelectCaEvent;

    /**
     * Counts calls to the two-argument showPDF; while it is 0 a CA selection asks for a save-as
     * name instead of signing over the opened file.
     */
    protected int signCount = 0;
    int mSealType = SEAL_TYPE_USER;

    @Override
    protected void initPresenter() {
        mPresenter = new SFFileDetailPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();

        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTitleBar.setTitle(new File(mPDFPath).getName());
        pdfsealview = (StickerView) findViewById(R.id.pdfsealview);
        pdfView = (CFCAPDFViewWithSign) findViewById(R.id.pdfview);
        bottomToolbarVerifySeal = (TextView) findViewById(R.id.bottom_toolbar_verify_seal);
        bottomToolbarSign = (TextView) findViewById(R.id.bottom_toolbar_sign);
        bottomToolbarShare = (TextView) findViewById(R.id.bottom_toolbar_share);
        bottomToolbar = (LinearLayout) findViewById(R.id.bottom_toolbar);
        bottomToolbarSignSeal = (TextView) findViewById(R.id.bottom_toolbar_sign_seal);
        sealContainer = (StickerContainerView) findViewById(R.id.seal_container);
        bottomToolbarMore = (TextView) findViewById(R.id.bottom_toolbar_more);
        bottomToolbarVerifySeal.setOnClickListener(this);
        bottomToolbarSign.setOnClickListener(this);
        bottomToolbarShare.setOnClickListener(this);
        bottomToolbarSignSeal.setOnClickListener(this);
        bottomToolbarMore.setOnClickListener(this);
        hideSealView();

        // Without extras nothing is loaded and pdfState stays PDF_INIT, so the sign and verify
        // buttons stay inert.
        if (getIntent().getExtras() != null) {

            mPDFPath = getIntent().getExtras().getString("bundle_file_path");
            showPDF(mPDFPath, false, "");

        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        pdfsealview.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                hideSealView();
            }

            @Override
            public void onConfirm() {
                // Confirming before the document has loaded is ignored: sealRect is only filled
                // and the chooser only opened for a loaded document.
                if (pdfState != PDFState.PDF_LOADED) {
                    return;
                }
                pdfsealview.getSealRect(sealRect);
                selectSignCa(SELECT_CA_TYPE_SIGN);
            }
        });

    }

    /**
     * Built from the files in the app's internal "crl" folder, as getCertChains does with
     * "certChain"; both lists go to every verification call.
     */
    protected List<String> getCrlPath() {
        return SFUtils.getPathsInDir(SFUtils.getInternalPath(context, "crl"));
    }


    protected List<String> getCertChains() {
        return SFUtils.getPathsInDir(SFUtils.getInternalPath(context, "certChain"));
    }

    /**
     * The chooser answers by posting a CaSelectedEvent to onCaSelected; orgId and orgName stay
     * null until a seal selection or a subclass sets them.
     */
    protected void selectSignCa(int selectCaType) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", mSealType);
        bundle.putInt("caType", selectCaType);
        bundle.putString("orgId", orgId);
        bundle.putString("orgName", orgName);
        gotoActivity(SFChooseCaActivity.class, bundle);
    }

    // A seal is placed validly when both corners lie on the same page and the first corner is not off the page
    private boolean isSealPositionValid(CFCAPDFView.DocumentPoint startPoint, CFCAPDFView.DocumentPoint endPoint) {
        if (startPoint.page != endPoint.page) {
            return false;
        }
        return !(startPoint.x < 0.0F) && !(startPoint.y < 0.0F);
    }


    @Override
    public void showPDF(String path, boolean resetPosition) {
        // Each call raises signCount, so later CA selections sign in place, and posts a refresh
        // for file lists.
        signCount++;
        showPDF(path, resetPosition, "");
        EventBus.getDefault().post(new RefreshFileListEvent());
        mTitleBar.setTitle(new File(path).getName());
    }


    @Override
    public void showPDF(String path, boolean resetPosition, String password) {
        try {
            if (resetPosition) {
                pdfView.getPositionOffsetProportion();
            }
            File file = new File(path);
            mTitleBar.setTitle(file.getName());
            mPDFPath = path;
            // Resetting before the load blocks seal, sign and verify actions until onLoadCompleted
            // sets it again.
            pdfState = PDFState.PDF_INIT;
            showDialog("",true);
            // This activity is wired as widget, load and error listener, so results arrive in
            // onSignatureWidgetsClicked, onLoadCompleted and onError; first loads and reloads pass
            // an empty password.
            CFCAPDFView
                    .fromFile(file)
                    .password(password)
                    .setReadStyle(CFCAPDFView.READ_VERTICAL_CONTINUOUS)
                    .onSignatureWidgetClicked(SFFileDetailActivity.this)
                    .onLoad(this)
                    .onError(SFFileDetailActivity.this)
                    .defaultPositionProportion(0.0F)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .load(pdfView);
        } catch (Exception e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoading(boolean show) {
        showDialog("",show);
    }

    @Override
    public void showVerifySignatureResultView(ArrayList<VerifySignatureResult> mySealInfoList) {
        // Null and empty both mean the document has no seals; otherwise the list goes to the
        // shared holder and the result screen opens.
        if (mySealInfoList == null || mySealInfoList.size() == 0) {
            Toast.makeText(this, "当前文档未签章", Toast.LENGTH_SHORT).show();
        } else {
            SFVerifyResultData.getInstance().save(verifyResults = mySealInfoList);
            gotoActivity(SFVerifyResultActivity.class);
        }
    }

    public void hideSealView() {
        sealContainer.setVisibility(View.GONE);
    }

    public void showSealView(Bitmap sealBitmap) {
        pdfsealview.setBitmap(sealBitmap);
        sealContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSealSelected(SealOrgBean sealOrgBean) {
        // Any seal choice switches to organization sealing and takes the organization that
        // selectSignCa later forwards.
        mSealType = SEAL_TYPE_ORG;
        sealImageType = sealOrgBean.signType;
        orgId = sealOrgBean.orgId;
        orgName = sealOrgBean.orgName;
        showDialog("",false);
        // The sticker is shown only when Glide delivers the bitmap; a failed load leaves it hidden
        // and shows a toast.
        Glide.with(context).asBitmap().load(sealOrgBean.sealUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                hintDialog();
                showSealView(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hintDialog();
                showToast("印章获取异常，请重试");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaSelected(CaSelectedEvent event) {
        // Kept so signPdf and the encryption callbacks can read the chosen CA after the chooser
        // closes.
        mSelectCaEvent = event;
        onCaSelect(event);
    }

    protected void onCaSelect(CaSelectedEvent event) {
        // Example: on a freshly opened contract.pdf signCount is 0, so the user names a copy such
        // as contract_signed0 and onPositive signs into the signed-PDF directory; after any
        // two-argument showPDF the file is signed in place.
        if (signCount == 0) {
            new SaveAsDialog(context).setFileName(getSaveAsFileName(new File(mPDFPath))).serOnConfirmListener(this).show();
        } else {
            startSignPDF();
        }
    }

    protected void startSignPDF() {
        hideSealView();
        // Source and destination are both mPDFPath, so the signed output replaces the file being
        // viewed.
        mPresenter.signPdf(mPDFPath, sealRect, pdfsealview.getSealBytes(), mSelectCaEvent, mPDFPath, orgId, sealImageType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_toolbar_verify_seal:
                if (pdfState != PDFState.PDF_LOADED) {
                    return;
                }
                // Integer division by 1024*1024 truncates: a 20.9 MiB file gives 20 and passes, a
                // 21 MiB file gives 21 and is refused.
                if (!checkVerifyFileSize()) {
                    showToast("PDF文件验签上限为20M，请更换其他工具验签");
                    return;
                }
                mPresenter.verifyAllSeal(getCrlPath(), getCertChains());
                break;
            case R.id.bottom_toolbar_sign:
                if (pdfState != PDFState.PDF_LOADED) {
                    return;
                }
                onSignBtnClick(false);
                break;
            case R.id.bottom_toolbar_share:
                shareFile();
                break;
            case R.id.bottom_toolbar_sign_seal:
                if (pdfState != PDFState.PDF_LOADED) {
                    return;
                }
                onSignBtnClick(true);
                break;
            case R.id.bottom_toolbar_more:
                showToast("更多功能，敬请期待！");
                break;
            default:
                break;
        }
    }

    private boolean checkVerifyFileSize() {
        long fileSize = new File(mPDFPath).length() / (1024 * 1024);
        return fileSize <= 20;
    }

    private void shareFile() {
        ShareUtils.sendFileByOtherApp(context, mPDFPath);
    }


    private void onSignBtnClick(boolean orgSeal) {
        if (pdfState != PDFState.PDF_LOADED) {
            return;
        }
        // Password-protected documents can be viewed and verified but never signed.
        if (pdfView.isPasswordProtected()) {
            showToast("该文档受密码保护，不能进行签名");
            return;
        }
        pdfView.resetZoom();
        if (orgSeal) {
            selectOrgSeal();
        } else {
            selectSignature();
        }
    }

    private void selectSignature() {
        gotoActivity(SFSignatureListActivity.class);
    }

    /**
     * ExtSignFileActivity overrides this to open its own seal list with the request's
     * organization.
     */
    protected void selectOrgSeal() {
        gotoActivity(SFSealListActivity.class);
    }


    @Override
    public void onNormalWidgetsClicked(MotionEvent e, int page) {

    }


    @Override
    public void onSignatureWidgetsClicked(MotionEvent e, int page, List<CFCAPDFSignedSignatureWidget> signedWidget,
                                          List<CFCAPDFUnsignedSignatureWidget> unSignedWidget) {
        // Only taps that hit at least one signed widget verify the seal at the tap position;
        // unsigned widgets are ignored.
        if (!signedWidget.isEmpty()) {
            mPresenter.verifyClickedSeal(e.getX(), e.getY(), getCrlPath(), getCertChains());
        }
    }

    @Override
    public void onLoadCompleted(int nbPages) {
        pdfState = PDFState.PDF_LOADED;
        hintDialog();
        // The runnable runs once, through the handler, after the reload started by
        // reloadPDF(Runnable) finishes, and is cleared so later loads don't repeat it.
        if (reloadPdfRunnable != null) {
            handler.post(reloadPdfRunnable);
            reloadPdfRunnable = null;
        }
    }


    @Override
    public void onError(Throwable t) {
        hintDialog();
        // A password error keeps the screen open for a retry; any other load error closes it after
        // the alert.
        if (t instanceof PasswordRequiredException) {
            showPDFPasswordDialog();
        } else {
            new GXAlertDialog.Builder(context).setTitle("未能打开文件").setMessage("它可能已经损坏，或者可能使用了无法识别的文件格式").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            }).show();
        }
    }

    private void showPDFPasswordDialog() {
        Dialog passwordDialog = new SFPasswordDialog(context).serOnConfirmListener(new SFPasswordDialog.Listener() {
            @Override
            public void onPositive(String password) {
                // Retries with the typed password; a wrong one ends in onError again and reopens
                // this dialog.
                showPDF(mPDFPath, false, password);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        passwordDialog.show();
        if (passwordDialog.getWindow() != null) {
            // Clearing the not-focusable flags and requesting visible soft input lets the keyboard
            // appear for the password entry once the dialog is shown.
            passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }


    @Override
    public void reloadPDF() {
        // Reloads the same path without touching signCount or posting a refresh, unlike the
        // two-argument showPDF.
        showPDF(mPDFPath, true, "");
    }

    @Override
    public void reloadPDF(Runnable runnable) {
        reloadPDF();
        // Stored after the load has been started and picked up by onLoadCompleted.
        reloadPdfRunnable = runnable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignSelected(SignImageBean signImageBean) {

        // The signature's type is kept for signPdf; the seal type switches to user only after the
        // image loads, so a failed load keeps the previous type.
        sealImageType = signImageBean.sealType;

        showLoading(true);

        Glide.with(context).asBitmap().load(signImageBean.signUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mSealType = SEAL_TYPE_USER;

                hintDialog();
                showSealView(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hintDialog();
                showToast("签名获取异常，请重试");
            }
        });
    }

    @Override
    public void signSuccess() {

    }

    @Override
    public CFCAPDFViewWithSign getPdfView() {
        return pdfView;
    }

    @Override
    public void onPositive(String filePath) {
        hideSealView();
        // The chosen name is placed in the signed-PDF directory, so the opened file stays
        // unchanged on this first signature.
        mPresenter.signPdf(mPDFPath, sealRect, pdfsealview.getSealBytes(), mSelectCaEvent, SFFileManager.getInstance().getSignedPdfDirPath(this) + File.separator + filePath, orgId, sealImageType);
    }

    /**
     * Encryption and seal-count callbacks do nothing here; ExtSignFileActivity overrides all
     * three.
     */
    @Override
    public void VEncryptPdf(String filePath, CaBean myVerifyResult) {

    }

    @Override
    public void VEncryptMessage(Map<String, String> signature, String cipher) {

    }

    @Override
    public void VverifyAllSealCount(int sealCount) {

    }

    enum PDFState {
        PDF_INIT,
        PDF_LOADED
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_file_detail;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public String getSaveAsFileName(File pdfFile) {
        // Example: /sdcard/docs/contract.pdf gives contract; the match is case-sensitive, so a
        // path with no ".pdf" after a slash finds nothing and the empty string is returned.
        Matcher matcher = Pattern.compile("(.*)/(.*)\\.pdf").matcher(pdfFile.getAbsolutePath());
        if (matcher.find()) {
            String fileNameWithoutExt = matcher.group(2);
            // Returns the first unused suffix without the extension: if contract_signed0.pdf
            // exists but contract_signed1.pdf does not, the result is contract_signed1.
            for (int i = 0; i < Integer.MAX_VALUE; i++) {
                File pdfSavePath = new File(SFFileManager.getInstance().getSignedPdfDirPath(context) + File.separator + fileNameWithoutExt + "_signed" + i + ".pdf");
                if (!pdfSavePath.exists()) {
                    return fileNameWithoutExt + "_signed" + i;
                }
            }
        }
        return "";
    }
}

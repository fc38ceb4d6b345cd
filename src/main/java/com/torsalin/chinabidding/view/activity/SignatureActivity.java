/*
 * Captures a handwritten signature on a full-screen landscape pad, with a choice of black or blue
 * ink and fine or crude strokes, and saves it to the server in steps. The pad's transparent bitmap
 * goes to the presenter. The resulting file path comes back to handleSignImageSuccess, which
 * uploads it as multipart data tagged with a uuid. VUploadFileServlet then records the sign image
 * for the stored user id under that same uuid. VsetSignImageInfo posts a SignatureEvent and closes
 * the screen. Changing the colour or the width erases the current strokes, so one signature never
 * mixes styles.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.SignatureContract;
import com.torsalin.chinabidding.presenter.SignaturePresenter;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 签章
 */

@Route(path = "/zzhl/SignatureActivity")

public class SignatureActivity extends BaseNotTitleActivity<SignatureContract.IPresenter> implements SignatureContract.IView, CancelAdapt, View.OnClickListener {
    TextView cancel;
    TextView keep;
    SignaturePad signaturePad;
    ImageView close;
    ImageView black;
    ImageView blue;
    RadioGroup radioGroup;
    RadioButton fine;
    RadioButton crude;
    LinearLayout layout;
    TextView tvHint;
    RelativeLayout rlSign;

    private String svg = "";
    private String uuid;
    /**
     * Current ink colour as a resolved colour int. It changes together with penColor.
     */
    private int pathColor;
    /**
     * 签名颜色  black，blue
     */
    private String penColor = "black";
    /**
     * 粗细
     */
    private String penWidth = "fine";
    /**
     * 笔锋
     */
    private float pathWidth = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SignaturePresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        cancel = (TextView) findViewById(R.id.cancel);
        keep = (TextView) findViewById(R.id.keep);
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        fine = (RadioButton) findViewById(R.id.fine);
        crude = (RadioButton) findViewById(R.id.crude);
        close = (ImageView) findViewById(R.id.close);
        black = (ImageView) findViewById(R.id.black);
        blue = (ImageView) findViewById(R.id.blue);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        layout = (LinearLayout) findViewById(R.id.layout);
        rlSign = (RelativeLayout) findViewById(R.id.rl_sign);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        cancel.setOnClickListener(this);
        keep.setOnClickListener(this);
        close.setOnClickListener(this);
        black.setOnClickListener(this);
        blue.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces full screen and landscape so the pad gets the widest possible area.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        fine.setChecked(true);
        pathColor = getResources().getColor(R.color.black_text_33);
        // One uuid per screen instance ties the uploaded file to the later setSignImageInfo call.
        uuid = CommonUtils.uuid();
        // This runs after layout, when the measured height is known. The pad's width is set to
        // height × 300 / 120. For example, a measured height of 240 px gives a width of 600 px.
        signaturePad.post(new Runnable() {
            @Override
            public void run() {
                // 签名区宽高比 300:120
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) signaturePad.getLayoutParams();
                layoutParams.width = (int) (signaturePad.getMeasuredHeight() * 300f / 120f);
                signaturePad.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.fine:
                    // The pad is cleared only when the width actually changes, so re-checking the
                    // same button keeps the strokes. Fine draws 3–4 px strokes and crude draws 4–5
                    // px.
                    if (!penWidth.equals("fine")) {
                        signaturePad.clear();
                    }
                    penWidth = "fine";
                    pathWidth = 3;
                    signaturePad.setMaxWidth(4);
                    signaturePad.setMinWidth(3);
                    break;
                case R.id.crude:
                    if (!penWidth.equals("crude")) {
                        signaturePad.clear();
                    }
                    penWidth = "crude";
                    pathWidth = 4;
                    signaturePad.setMaxWidth(5);
                    signaturePad.setMinWidth(4);
                    break;
            }
        });

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The hint hides once drawing starts and comes back whenever the pad is cleared.
                tvHint.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
                tvHint.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.keep: //保存
                // Rapid repeat taps are ignored so one signature is not uploaded twice. An empty
                // pad gets a toast instead of an upload.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!signaturePad.isEmpty()) {
                    showDialog("",true);
                    mPresenter.handleSignImage(signaturePad.getTransparentSignatureBitmap());

                } else {
                    showToast("请设置您的签名信息");
                }
                break;
            case R.id.close:
                signaturePad.clear();
                break;
            case R.id.black:
                // Same rule as the width: switching colour clears the pad. The two swatch icons
                // are swapped so only the active colour shows its "on" image.
                if (!penColor.equals("black")) {
                    signaturePad.clear();
                }
                penColor = "black";
                pathColor = getResources().getColor(R.color.black_text_33);
                signaturePad.setPenColor(pathColor);
                black.setImageResource(R.mipmap.icon_black_color_on);
                blue.setImageResource(R.mipmap.icon_blue_color);
                break;
            case R.id.blue:
                if (!penColor.equals("blue")) {
                    signaturePad.clear();
                }
                penColor = "blue";
                pathColor = getResources().getColor(R.color.bule_text_f4);
                signaturePad.setPenColor(pathColor);
                black.setImageResource(R.mipmap.icon_black_color);
                blue.setImageResource(R.mipmap.icon_blue_color_on);
                break;
        }
    }

    @Override
    public void VUploadFileServlet() {
        // Called once the file upload has been handled. It reuses the same uuid, and its other two
        // arguments are fixed.
        mPresenter.setSignImageInfo(SPUtils.getString(context, "sp_user_id"), uuid, "00", "01");
    }

    @Override
    public void VsetSignImageInfo() {
        // Other screens learn about the new signature through this event before this one closes.
        EventBus.getDefault().post(new SignatureEvent());
        finish();
    }

    @Override
    public void handleSignImageSuccess(String path) {
        //将File转换成RequestBody
        File file = new File(path);
        // Sends three multipart parts: the image type text, the uuid, and the file under the field
        // name "file". ".png" is appended to the file's own name, so a file named sign is sent as
        // sign.png.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody requestsignImageType = RequestBody.create(MediaType.parse("multipart/form-data"), "signImageOriginal");
        RequestBody requestBodyUUID = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        MultipartBody.Part uploadImage = MultipartBody.Part.createFormData("file", file.getName() + ".png", requestFile);
        if (null != mPresenter) mPresenter.UploadFileServlet(requestsignImageType, requestBodyUUID, uploadImage);

    }
}

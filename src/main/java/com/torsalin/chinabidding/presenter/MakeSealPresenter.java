/*
 * Drives the seal-making screen through a series of server calls. It asks whether a
 * legal-representative seal may be made, lists the seal types and filter conditions, uploads a
 * seal image, runs the server's recognition check and saves unit or personal seals. It also turns
 * a cropped photo into a transparent PNG off the main thread, picking red ink with an OpenCV HSV
 * mask or a per-pixel colour test. Each request is registered with addSubscribe and reports back
 * to the view. Upload success and a passing check leave the loading dialog up for the view's next
 * step, so the view chains upload, then check or save.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.OrgMemberPowersBean;
import com.torsalin.chinabidding.app.bean.SealOCRBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.contract.MakeSealContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

/**
 * 制作印章、上传印章、上传个人印章
 */
public class MakeSealPresenter extends BasePresenter<MakeSealContract.IView> implements MakeSealContract.IPresenter {

    /**
     * 法定代表人章的边长，与生成法定代表人章时一致
     */
    private static final int LEGAL_SEAL_SIZE = 180;

    public MakeSealPresenter(Activity activity, MakeSealContract.IView view) {
        super(activity, view);
    }

    /**
     * 查询是否有制作法定代表人章的权限；legalSealPower 为 "01" 时有权限。type 是选中的印章类型位置，原样交回页面。
     */
    @Override
    public void getOrgMemberPowers(String orgId, int type) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgMemberPowers(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgMemberPowersBean>() {
                    @Override
                    public void onNext(OrgMemberPowersBean bean) {
                        mView.hintDialog();
                        // Only "01" grants the power; any other value, null included, goes to the
                        // refusal dialog with the server's message.
                        if ("01".equals(bean.getLegalSealPower())) {
                            mView.showLegalSealView(type);
                        } else {
                            mView.showNoLegalSealPowerDialog(bean.getLegalSealPowerMsg(), type);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the selected type is not passed back; the view only gets a
                        // toast.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 可制作的印章类型，sealBelong 为印章归属
     */
    @Override
    public void getSealTypeList(String sealBelong) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listCanMakeSealType(sealBelong)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SealTypeEnumBean>>() {
                    @Override
                    public void onNext(List<SealTypeEnumBean> list) {
                        // This request neither hides the loading dialog on success nor on error.
                        mView.getSealTypeListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 把剪裁后的印章照片处理成透明底的印章图片并保存，路径交回页面；处理失败时交回空路径。
     * useOpenCv 为 OpenCV 是否已加载：已加载时用 HSV 阈值取出红色印迹，否则逐像素按颜色判断。
     * 法定代表人章（"05"）缩放到与生成的法定代表人章相同的边长。
     */
    @Override
    public void handleSealImage(Bitmap bitmap, boolean useOpenCv, String sealType) {
        // fromCallable defers the image work until subscription; subscribeOn(io) keeps the pixel
        // loops, OpenCV and file writing off the main thread, and results come back on the main
        // thread for the view.
        addSubscribe(Observable.fromCallable(() -> {
            Bitmap seal = extractSeal(bitmap, useOpenCv);
            // Only the legal-representative type "05" is resized; other types keep the crop's
            // pixel size.
            if ("05".equals(sealType)) {
                // Both sides become LEGAL_SEAL_SIZE whatever the crop's proportions, with
                // filtering on; a 400×300 crop ends as 180×180.
                seal = Bitmap.createScaledBitmap(seal, LEGAL_SEAL_SIZE, LEGAL_SEAL_SIZE, true);
            }
            // In RxJava 2 a null return from the callable is signalled as an error, so a null path
            // also reaches onError.
            return FileUtil.saveSealImageBoxPng(mActivity, seal);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String path) {
                mView.hintDialog();
                mView.handleSealImageSuccess(path);
            }

            @Override
            public void onError(Throwable t) {
                mView.hintDialog();
                // Failure goes through the success callback with an empty path, so the view has to
                // treat "" as no image.
                mView.handleSealImageSuccess("");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Builds a new ARGB_8888 bitmap of the same size in which ink pixels keep their RGB at full
     * opacity and every other pixel becomes fully transparent.
     */
    private Bitmap extractSeal(Bitmap src, boolean useOpenCv) {
        // A source in another config is copied to ARGB_8888 so the pixel read and the OpenCV
        // conversion both work on 32-bit RGBA; an 8888 source is used as is.
        Bitmap argb = src.getConfig() == Bitmap.Config.ARGB_8888 ? src : src.copy(Bitmap.Config.ARGB_8888, false);
        int width = argb.getWidth();
        int height = argb.getHeight();
        // Row-major with stride width: index i is pixel (i % width, i / width), the same order as
        // the OpenCV mask, so mask[i] and pixels[i] describe one pixel.
        int[] pixels = new int[width * height];
        argb.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] mask = useOpenCv ? redMask(argb) : null;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // A non-zero mask byte (inRange writes 255) marks ink; without OpenCV, isRed decides.
            boolean ink = mask != null ? mask[i] != 0 : isRed(color);
            // OR with 0xFF000000 forces full alpha and keeps RGB: 0x80C81E1E becomes 0xFFC81E1E,
            // while a non-ink pixel becomes 0x00000000.
            pixels[i] = ink ? color | 0xFF000000 : Color.TRANSPARENT;
        }
        Bitmap seal = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        seal.setPixels(pixels, 0, width, 0, 0, width, height);
        return seal;
    }

    /**
     * 红色在 HSV 中跨 0 度，取两段色相
     */
    private byte[] redMask(Bitmap bitmap) {
        // Returns one byte per pixel, 255 for ink and 0 otherwise, in the bitmap's row order.
        // OpenCV's 8-bit hue runs 0 to 180, so red is hue 0–10 or 156–180, each with saturation at
        // least 43 and value at least 46.
        Mat rgba = new Mat();
        Mat hsv = new Mat();
        Mat low = new Mat();
        Mat high = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        // bitmapToMat gives a 4-channel RGBA Mat; alpha is dropped first because COLOR_RGB2HSV
        // takes three channels.
        Imgproc.cvtColor(rgba, hsv, Imgproc.COLOR_RGBA2RGB);
        Imgproc.cvtColor(hsv, hsv, Imgproc.COLOR_RGB2HSV);
        Core.inRange(hsv, new Scalar(0, 43, 46), new Scalar(10, 255, 255), low);
        Core.inRange(hsv, new Scalar(156, 43, 46), new Scalar(180, 255, 255), high);
        // The two band masks are OR-ed into low, which becomes the final mask.
        Core.bitwise_or(low, high, low);
        // total() is rows × cols, that is width × height, so one get copies the whole
        // single-channel mask into the array.
        byte[] mask = new byte[(int) low.total()];
        low.get(0, 0, mask);
        // Mats hold native memory outside the Java heap, so each one is released once the bytes
        // are copied out.
        rgba.release();
        hsv.release();
        low.release();
        high.release();
        return mask;
    }

    private boolean isRed(int color) {
        int red = Color.red(color);
        // Red must exceed 90 and beat the larger of green and blue by more than 40. (200, 30, 30)
        // passes with 170; (150, 120, 120) fails with 30 and becomes transparent.
        return red > 90 && red - Math.max(Color.green(color), Color.blue(color)) > 40;
    }

    /**
     * 印章图片的识别校验：ocrStatus 为 "00" 时通过，直接保存；"07" 为需人工复核，由用户决定是否仍上传；
     * 其余为不合规，只能重新扫描。
     */
    @Override
    public void sealImageInfoOCR(String sealType, String fileRelationId, String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().sealImageInfoOCR(sealType, fileRelationId, orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SealOCRBean>() {
                    @Override
                    public void onNext(SealOCRBean bean) {
                        // A pass does not hide the dialog here; it stays up for the step the view
                        // starts in setSealImage.
                        if ("00".equals(bean.getOcrStatus())) {
                            mView.setSealImage();
                            return;
                        }
                        mView.hintDialog();
                        if ("07".equals(bean.getOcrStatus())) {
                            mView.showCheckSealDialog(bean.getTips());
                        } else {
                            // Any status other than "00" and "07", null included, is treated as
                            // non-compliant.
                            mView.showNoStandardSealDialog(bean.getTips());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 上传成功后页面接着识别或保存印章，加载框留给下一步关闭
     */
    @Override
    public void UploadFileServlet(RequestBody fileType, RequestBody fileRelationId, MultipartBody.Part file) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().uploadFileServlet(fileType, fileRelationId, file)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VUploadFileServlet();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the dialog is hidden here, because no next step will run.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 保存单位印章：页面依次传入 orgId、上传时的 fileRelationId、印章类型、制作方式（"01" 生成，"02" 上传）
     */
    @Override
    public void setSealImageInfo(String orgId, String fileRelationId, String signType, String makeType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().setSealImageInfo(orgId, fileRelationId, signType, makeType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The Optional result is not read; reaching onNext is the success signal.
                        mView.hintDialog();
                        mView.VsetSealImageInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 保存个人印章：页面依次传入上传时的 fileRelationId、印章类型、制作方式（"01" 生成，"02" 上传）
     */
    @Override
    public void setSignImageInfo(String fileRelationId, String signType, String makeType) {
        // Same flow as setSealImageInfo but without orgId, saving the seal as a personal one.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().setSignImageInfo(fileRelationId, signType, makeType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VsetSignImageInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 筛选条件，页面用其中的印章类型一组
     */
    @Override
    public void getFilterConditionList(String orgId, String conditionTypes) {
        // Like getSealTypeList, this leaves the loading dialog alone and reports errors only as a
        // toast.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getFilterConditionList(orgId, conditionTypes)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> list) {
                        mView.VgetFilterConditionList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

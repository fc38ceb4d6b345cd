/*
 * Manages an event skin or gray mode for the app, driven by an ActivitySkinBean from the server.
 * getAppActivitySkin fetches the bean. Type "00" is saved at once and, if its time window is
 * active, greys the current activity. Any other type has its res.zip downloaded or reused,
 * extracted into a resource folder, and only then saved to preferences under "activity_skin_data".
 * loadLocalSkinData later reads that saved bean and, inside its window, asks the LoadSkinCallBack
 * to show gray mode or to apply the skin described by resource/manifest.txt. File work runs on the
 * io scheduler, and results return on the main thread.
 */
package com.torsalin.chinabidding.common.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.bean.ActivitySkinBean;
import com.torsalin.chinabidding.common.bean.SkinManifestBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.ApiException;
import com.torsalin.chinabidding.common.services.PublicApiService;
import com.torsalin.chinabidding.common.util.CommonUtil;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.GetRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import skin.support.content.res.SkinCompatUserThemeManager;
import skin.support.utils.SkinFileUtils;

public class SkinManager {

    /**
     * Plain flags kept for callers through the setters and getters; nothing in this class reads
     * them.
     */
    private boolean isAppGray = false,isAppSkin = false;
    private static volatile SkinManager instance;
    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * threads that skip the lock.
     */
    public static SkinManager get() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public SkinManager() {
    }

    /**
     * Reads the bean saved by saveActivitySkinData. If a saved bean is outside its time window,
     * nothing happens; the skin directory is deleted only when nothing is saved.
     */
    public void loadLocalSkinData(Context mContext,LoadSkinCallBack callBack) {
        String activitySkinData = SPUtils.getString(mContext, "activity_skin_data");
        if(!TextUtils.isEmpty(activitySkinData)){
            ActivitySkinBean skinDataBean = new Gson().fromJson(activitySkinData,new TypeToken<ActivitySkinBean>() {}.getType());
            // Also false when either time is missing or not in yyyy-MM-dd HH:mm:ss form, because
            // isActivityActive swallows the parse failure.
            boolean skinAndGrayState = isActivityActive(skinDataBean.getStartTime(), skinDataBean.getEndTime());
            if(skinAndGrayState){
                // activity type "00" means gray mode instead of a skin pack
                if("00".equals(skinDataBean.getActivityType())){
                    // Called synchronously on the caller's thread, unlike updateSkin, which
                    // arrives on the main thread.
                    callBack.showGreyMode();
                }else{
                    //加载皮肤包
                    getSkinManifest(mContext,skinDataBean,callBack);
                }
            }
        }else{
            clearLocalSkinData(mContext);
        }
    }

    private void getSkinManifest(Context mContext,ActivitySkinBean skinBean,LoadSkinCallBack callBack) {
      Observable.create((ObservableOnSubscribe<SkinManifestBean>) e -> {
          try {
              // The manifest sits in the folder that unZipResFile extracts to, so it exists only
              // after the download-and-extract path of getAppActivitySkin has finished for this
              // skin id.
              File file = new File(SkinFileUtils.getSkinDir(mContext) + File.separator + skinBean.getId() + File.separator + "resource" + File.separator + "manifest.txt");
              StringBuffer sb = new StringBuffer();
              String line;
              BufferedReader in = new BufferedReader(new FileReader(file));
              while ((line = in.readLine()) != null) {
                  sb.append(line);
              }
              in.close();
              SkinManifestBean skinBeanData = new Gson().fromJson(sb.toString(), new TypeToken<SkinManifestBean>() {
              }.getType());
              e.onNext(skinBeanData);
          } catch (Exception exception) {
              e.onError(exception);
          } finally {
              // After onError this onComplete is ignored by the emitter, because the stream has
              // already terminated.
              e.onComplete();
          }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<SkinManifestBean>() {
          @Override
          public void onNext(SkinManifestBean skinManifestBean) {
              callBack.updateSkin(skinBean,skinManifestBean);
          }

          // Errors are dropped, so a missing or unparsable manifest means updateSkin is never
          // called and the app keeps its current look.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
      });

    }

    private void clearLocalSkinData(Context mContext) {
        // Runs on the io scheduler, and the observer ignores every event, so any failure here goes
        // unnoticed by callers.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                File file = new File(SkinFileUtils.getSkinDir(mContext));
                if (file.exists()) {
                    file.delete();
                }
                e.onNext("");
            } catch (Exception exception) {
                e.onError(exception);
            } finally {
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Parses both bounds with the same pattern and hands their epoch milliseconds to
     * DateUtils.isInTime. The local named nowDate holds the parsed start time, not the current
     * time. A null or malformed string makes parse throw, which yields false.
     */
    public boolean isActivityActive(String startDate, String endDate) {
        Date nowDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            nowDate = format.parse(startDate);
            Date entTime = format.parse(endDate);
            return DateUtils.isInTime(nowDate.getTime(),entTime.getTime());
        } catch (Exception e) {
            return false;
        }

    }



    public void showGrayMode(Activity activity) {
        if(activity == null || activity.isDestroyed()){
            return;
        }
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its luminance, turning all colors into grays.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Drawing the decor view's hardware layer with this filtered paint makes every view in the
        // window's decor hierarchy render in gray.
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void setIsAppGray(boolean gray) {
        this.isAppGray = gray;
    }

    public boolean getIsAppGray() {
        return isAppGray;
    }

    public void setIsAppSkin(boolean skin) {
        this.isAppSkin = skin;
    }
    public boolean getIsAppSkin() {
        return isAppSkin;
    }

    /**
     * Returns the path of resource/banner.png for the saved skin id. It returns null when nothing
     * is saved or the file is absent, as with a gray-mode bean that never downloaded resources.
     */
    public String getHomeBannerImagePath(Context mContext) {
        String activitySkinData = SPUtils.getString(mContext, "activity_skin_data");
        if(TextUtils.isEmpty(activitySkinData)){
            return null;
        }else{
            ActivitySkinBean skinDataBean = new Gson().fromJson(activitySkinData,new TypeToken<ActivitySkinBean>() {}.getType());
            String activityImpath = SkinFileUtils.getSkinDir(mContext)  + File.separator + skinDataBean.getId() + File.separator + "resource";
            File bannerFile = new File(activityImpath, "banner.png");
            if(bannerFile.exists()){
               return bannerFile.getPath();
            }
        }
        return null;
    }

    public void getAppActivitySkin() {
        ZZHttpClient.getInstance().getApiService(PublicApiService.class)
                .getAppActivitySkin()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new ResourceSubscriber<ActivitySkinBean>() {
                    @Override
                    public void onNext(ActivitySkinBean bean) {
                        // The gray bean is saved before the window check, so loadLocalSkinData can
                        // re-apply gray mode on later launches while the window lasts.
                        if("00".equals(bean.getActivityType())){
                            saveActivitySkinData(bean);
                            boolean activityActive = isActivityActive(bean.getStartTime(), bean.getEndTime());
                            if(activityActive){
                                // showGrayMode returns early if this activity is null or
                                // destroyed.
                                showGrayMode(BaseApplication.getActivity());
                            }
                        }else{
                            // Each skin gets its own folder named by its id, and getSkinManifest
                            // and getHomeBannerImagePath rebuild that path the same way.
                            String activityImpath = SkinFileUtils.getSkinDir(BaseApplication.getActivity())  + File.separator + bean.getId();
                            File file = new File(activityImpath);
                            if(!file.exists()){
                               file.mkdir();
                            }
                            // For non-gray beans, saving waits until unZipResFile succeeds, so the
                            // stored bean always points at extracted resources.
                            downloadSkinRes(file,bean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(t instanceof ApiException){
                            String code = ((ApiException) t).getCode();
                            // Code "-2" blanks the saved data, so the next loadLocalSkinData finds
                            // it empty and deletes the skin directory. Other errors leave the
                            // saved data as it was.
                            if("-2".equals(code)){
                                SPUtils.putString(BaseApplication.getActivity(), "activity_skin_data","");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void downloadSkinRes(File skinFileDir,ActivitySkinBean bean){
        File resZip = new File(skinFileDir.getPath() + File.separator + "res.zip");
        // An existing res.zip is reused without downloading, so changed resources under the same
        // skin id are not fetched again.
        if(resZip.exists()){
            unZipResFile(skinFileDir,bean,resZip);
        }else{
            GetRequest activityResource = OkHttpUtils.get(bean.getActivityResource());

            // The resource URL doubles as the request tag, and FileCallback writes the body into
            // the skin folder as res.zip, the name checked above. A failed download only runs the
            // default handling, so nothing is extracted or saved.
            activityResource.tag(bean.getActivityResource()).execute(new FileCallback(skinFileDir.getPath(), "res.zip") {
                @Override
                public void onResponse(boolean isFromCache, File file, Request request, Response response) {
                    if(file != null){
                        unZipResFile(skinFileDir,bean,file);
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                    super.onError(isFromCache, call, response, e);
                }
            });
        }

    }

    private void unZipResFile(File skinDir,ActivitySkinBean bean,File file){
        Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                File destDir = new File(skinDir.getPath() + File.separator + "resource" + File.separator);
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
                // Extraction runs only when the resource folder is empty or cannot be listed; a
                // folder that already holds any file keeps its old contents.
                if(destDir.listFiles() == null || destDir.listFiles().length == 0){
                    CommonUtil.upZipFile(file, destDir.getPath());
                }
                e.onNext(destDir.getPath());
            } catch (Exception exception) {
                e.onError(exception);
            } finally {
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {

            @Override
            public void onNext(String resPath) {
                // The emitted path is not used; reaching onNext is what triggers saving the bean.
                saveActivitySkinData(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores the bean as JSON under the same key that loadLocalSkinData and getHomeBannerImagePath
     * read.
     */
    private void saveActivitySkinData(ActivitySkinBean bean) {
        SPUtils.putString(BaseApplication.getActivity(), "activity_skin_data",new Gson().toJson(bean));
    }

    /**
     * Exceptions from the skin library's color reset are printed and not rethrown.
     */
    public void clearColors(){
        try {
            SkinCompatUserThemeManager.get().clearColors();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Implemented by the caller of loadLocalSkinData to apply gray mode or a skin pack; updateSkin
     * receives the saved bean together with its parsed manifest.
     */
    public interface LoadSkinCallBack{
        public void showGreyMode();
        public void updateSkin(ActivitySkinBean skinDataBean, SkinManifestBean skinBeanData);
    }
}

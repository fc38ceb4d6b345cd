/*
 * Skin loader that serves replacement images from files in the skin directory instead of packaged
 * resources. When a drawable or mipmap is requested, getDrawable looks up the resource's entry
 * name in a fixed name table, builds a path from the skin id stored in preferences, and decodes
 * the matching PNG if it exists. The skin bean and the name table are each parsed from JSON on
 * first use and then reused. A resource that is not found, or any failure, gives null.
 */
package com.torsalin.chinabidding.app.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torsalin.chinabidding.common.bean.ActivitySkinBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class ZipSDCardLoader extends SkinSDCardLoader {

    /**
     * SD卡资源
     */
    public static final int SKIN_LOADER_STRATEGY_ZIP = 0x7ffffffe;
    /**
     * Fixed table from app resource entry names to PNG base names; for example home_top_bg maps to
     * topImage, so that resource is loaded from <skinDir>/<skin id>/resource/topImage.png.
     */
    public static final String skinResJson = "{\"home_cert_pwd\":\"certPassword\",\"main_icon_cert_manage\":\"perCert\","
            + "\"main_icon_person_sign\":\"orgCert\",\"main_icon_org_seal\":\""
            + "orgSeal\",\"main_icon_seal_manage\":\"perSeal\",\"icon_select_home\":\"homeSelected\",\"icon_platform_select\":\"platformSelected\""
            + ",\"icon_select_my\":\"mineSelected\",\"icon_select_org\":\"orgSelected\",\"icon_unselect_home\":\"homeNormal\","
            + "\"icon_unselect_org\":\"orgNormal\",\"icon_platform_unselect\":\"platformNormal\",\"icon_unselect_my\":\""
            + "mineNormal\",\"main_icon_msg_center\":\"message\",\"icon_unit_guide\":\"orgGuide\",\"icon_personage_guide\":\"perGuide\""
            + ",\"home_org_idcard\":\"orgCode\",\"home_idcard_icon\":\"perCode\",\"tab_home_scan\":\"scan\",\"skin_banner\":\"banner\""
            + ",\"home_top_bg\":\"topImage\"}";

    /**
     * Loaded once per loader from the activity_skin_data preference and never read again, so a
     * later change to that preference is not seen by this instance.
     */
    private ActivitySkinBean skinBean;

    /**
     * Shared by all instances and filled lazily by getDrawable from skinResJson.
     */
    public static Map<String, String> skinResMap;

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_ZIP;
    }

    /**
     * Resolves a skin name to an absolute path directly under the library's skin directory.
     */
    @Override
    protected String getSkinPath(Context context, String skinName) {
        File file = new File(SkinFileUtils.getSkinDir(context), skinName);
        return file.getAbsolutePath();
    }

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        return super.loadSkinInBackground(context, skinName);
    }

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        try {
            if (skinBean == null) {
                String skinData = SPUtils.getString(context, "activity_skin_data");
                Gson gson = new Gson();
                skinBean = gson.fromJson(skinData, new TypeToken<ActivitySkinBean>() {
                }.getType());
            }
            if (skinResMap == null) {
                Gson gson = new Gson();
                skinResMap = gson.fromJson(skinResJson, new TypeToken<HashMap<String, String>>() {
                }.getType());
            }
            String folderName = context.getResources().getResourceTypeName(resId);
            String resName = context.getResources().getResourceEntryName(resId);
            // Only image resource types are remapped; colors, strings and other types fall through
            // to null.
            if ("mipmap".equalsIgnoreCase(folderName) || "drawable".equalsIgnoreCase(folderName)) {
                if (skinResMap.containsKey(resName)) {
                    // Built on each call from the cached skin id, giving <skinDir>/<id>/resource.
                    String path = SkinFileUtils.getSkinDir(context) + File.separator + skinBean.getId() + File.separator + "resource";
                    File resFile = new File(path, skinResMap.get(resName) + ".png");
                    // A missing file makes the method return null rather than throw.
                    if (resFile.exists()) {
                        return Drawable.createFromPath(resFile.getAbsolutePath());
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, such as bad JSON or an absent cached skin, is printed and also ends
            // in null.
            ex.printStackTrace();
        }
        return null;
    }
}

/*
 * Starts screens either by Class through Intents or by route string through ARouter, and gates
 * some navigation behind a real-name check. That check reads the stored name, ID number and
 * face-identification values from SPUtils. Whenever one is missing, it routes to a certification
 * page instead of the target.
 */
package com.torsalin.chinabidding.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.FinishPageEvent;

import org.greenrobot.eventbus.EventBus;

public class JumpUtil {

	public JumpUtil(){
	}//JumpUtil
	
	public void startActivity(Context context, Class cls){
		// Flag 0 means no flags are set, unlike the bundle overload, which adds
		// FLAG_ACTIVITY_NEW_TASK.
		startActivity(context, cls, null, 0);
	}//startActivity

	public void startActivity(Context context, Class cls, Bundle bundle) {
		startActivity(context, cls, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
	}//startActivity
	
	public void startActivity(String className, Bundle bundle){
		ARouter.getInstance().build(className).with(bundle).navigation();
	}//startActivity

	public void startActivity(Context context, Class cls, Bundle bundle, int flag){
		Intent intent = new Intent(context, cls);
		// Zero is the sentinel for leaving flags untouched; setFlags replaces the flags rather
		// than adding to them.
		if (flag != 0) {
			intent.setFlags(flag);
		}
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}//startActivity
	
	/**
	 * 跳转到浏览器
	 */
	public void startBrowser(Context ctx, String url) {
		Uri uri = Uri.parse(url);   
		Intent it = new Intent(Intent.ACTION_VIEW, uri);   
		ctx.startActivity(it);   
	}//startBrowser
	
	public void startActivityForResult(Activity demo, Class cls, Bundle bundle, int requestCode) {
		// The intent is built from the application context, but the launch and its result still go
		// through the given activity.
		Intent intent = new Intent(demo.getApplicationContext(), cls);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		demo.startActivityForResult(intent, requestCode);
	}//startActivityForResult

	/**
	 * The target path is opened only when name, ID number and face check ("01") are all present;
	 * otherwise only the matching certification page is opened.
	 */
	protected void verifyRealName(Context context, String path, Bundle bundle) {
		if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
				|| TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) {
			startActivity("/certify/CommitInfoActivity", null);
			return;
		} else {
			if (!"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
				toIdentityAuthenticationPage(context);
				return;
			}
		}
		// path must be non-null or equals throws; only for the unit details route is a
		// FinishPageEvent naming that route posted before navigating.
		if (path.equals("/zzhl/UnitDetailsActivity")) {
			EventBus.getDefault().post(new FinishPageEvent("/zzhl/UnitDetailsActivity"));
		}
		startActivity(path, bundle);
	}

	/**
	 * 已完成实名认证时跳转目标页，否则跳转认证页面
	 */
	protected void verifyRealName(Context context, Class cls) {
		verifyRealName(context, cls, null);
	}
	/**
	 * Keeps the same checks in the same order as the route version, but ends in the class-based
	 * startActivity, which adds FLAG_ACTIVITY_NEW_TASK, and never posts FinishPageEvent.
	 */
	protected void verifyRealName(Context context, Class cls, Bundle bundle) {
		if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
				|| TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) {

			ARouter.getInstance().build("/certify/CommitInfoActivity").navigation();
		} else if (!"01".equals(SPUtils.getString(context,
				"sp_user_faceIdentification"))) {
			toIdentityAuthenticationPage(context);
		} else {
			startActivity(context, cls, bundle);
		}
	}
	
	public void toIdentityAuthenticationPage(Context context) {
		// identityType 01 opens the foreign auth route with bundle_type 1; any other stored value,
		// including none, opens the certification info route.
		if ("01".equals(SPUtils.getString(context, "sp_user_identityType"))) {
			Bundle bundle = new Bundle();
			bundle.putInt("bundle_type", 1);
			ARouter.getInstance().build("/certify/ForeignAuthActivity").with(bundle).navigation();
		} else {
			ARouter.getInstance().build("/certify/CertificationInfoActivity").navigation();
		}
	}

}

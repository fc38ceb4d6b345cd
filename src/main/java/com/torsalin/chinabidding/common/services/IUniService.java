/*
 * Declares four ARouter-provided startUniApp variants: with no argument, with an app id, or with
 * an app id plus a JSONObject, the last also by id.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

public interface IUniService extends IProvider {

    void startUniApp();

    void startUniApp(String appId);

    void startUniApp(JSONObject jsonObject, String appId);

    void startUniAppById(JSONObject jsonObject, String appId);
}

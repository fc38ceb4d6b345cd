package com.lorvatix.mobile.pdfreader.listener;

import android.view.MotionEvent;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFSignedSignatureWidget;
import com.lorvatix.mobile.pdfreader.core.CFCAPDFUnsignedSignatureWidget;

import java.util.List;

/**
 * 点击控件监听
 */
public interface OnWidgetClickedListener {
    /**
     * 签章控件点击监听
     * @param motionEvent 触屏事件
     * @param pageNumber 签章控件所属页码
     * @param signedWidgetList 已签章控件列表
     * @param unsignedWidgetList 未签章控件列表
     */
    void onSignatureWidgetsClicked(MotionEvent motionEvent, int pageNumber,
                                   List<CFCAPDFSignedSignatureWidget> signedWidgetList,
                                   List<CFCAPDFUnsignedSignatureWidget> unsignedWidgetList);

    /**
     * 普通控件点击监听
     * @param motionEvent 触屏事件
     * @param pageNumber 控件所属页码
     */
    void onNormalWidgetsClicked(MotionEvent motionEvent, int pageNumber);

}

/*
 * Contract for system notices: notices are fetched page by page and delivered as
 * UserAllMessageBean lists. setMsgRead marks messages read by a messageIds string and has no view
 * callback.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;

import java.util.List;

/**
 * @description: ZZL 工作台 ---消息通知
 */
public interface ZZLWorkSystemContract {
    interface IPresenter extends IBasePresenter {
        //获取系统通知
        void getSystemNoticeList(int pageNum, int pageSize);
        //设置已读
        void setMsgRead(String messageIds);
    }

    interface IView extends IBaseView {

        void getListSuccess(List<UserAllMessageBean> list);
    }
}

/*
 * MVP contract for adding, editing and deleting delivery addresses. Each Model call returns
 * Flowable<Optional> instead of data, and each View callback takes no arguments. The saved address
 * is therefore not sent back, and a screen that needs the stored record has to fetch it
 * separately.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

public interface InvoiceAddressDetailContract {


    interface Model extends IModel {

        //添加我的地址
        Flowable<Optional> addDeviveryAddress(String realName, String telephoneNum, String deliveryAddress, String defaultStatus);

        //修改我的地址
        Flowable<Optional> updateDeviveryAddress(String id, String realName, String telephoneNum, String deliveryAddress, String defaultStatus);

        //删除我的地址
        Flowable<Optional> deleteDeviveryAddress(String addressId);
    }

    interface View extends IView {
        //添加我的地址
        public void addDeviveryAddressSuccess();

        //修改我的地址
        public void updateDeviveryAddressSuccess();

        //删除我的地址
        public void deleteDeviveryAddressSuccess();

    }
}

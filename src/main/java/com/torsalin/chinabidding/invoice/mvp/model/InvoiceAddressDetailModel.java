/*
 * Sends add, update and delete requests for delivery addresses. Each method takes InvoiceApi from
 * getInvoiceApi, forwards its arguments unchanged, and composes RxUtils.rxSchedulerHelper() then
 * RxUtils.handleOptionalResult(). These models use that handler for calls whose result is Optional
 * and not a typed payload.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceAddressDetailContract;

import io.reactivex.rxjava3.core.Flowable;

public class InvoiceAddressDetailModel extends BaseModel implements InvoiceAddressDetailContract.Model {

    @Override
    public Flowable<Optional> addDeviveryAddress(String realName, String telephoneNum, String deliveryAddress, String defaultStatus) {
        // Adding takes no id. defaultStatus is forwarded as a string, and this class does not
        // interpret it.
        return getInvoiceApi()
                .addDeviveryAddress(realName, telephoneNum, deliveryAddress, defaultStatus)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * The id selects which stored address is overwritten with the new realName, telephoneNum,
     * deliveryAddress and defaultStatus.
     */
    @Override
    public Flowable<Optional> updateDeviveryAddress(String id, String realName, String telephoneNum, String deliveryAddress, String defaultStatus) {
        return getInvoiceApi()
                .updateDeviveryAddress(id, realName, telephoneNum, deliveryAddress, defaultStatus)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<Optional> deleteDeviveryAddress(String addressId) {
        // Only the address id is sent with the delete request.
        return getInvoiceApi()
                .deleteDeviveryAddress(addressId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Looks up the service from the ZZHttpClient singleton on every call instead of keeping it in
     * a field, so the model holds no state.
     */
    private InvoiceApi getInvoiceApi() {
        return ZZHttpClient.getInstance().getApiService(InvoiceApi.class);
    }

}

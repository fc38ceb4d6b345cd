/*
 * MVP contract for mailing one invoice, chosen by id, to an email address. Success carries no
 * data, and the View gets only a no-argument callback.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

public interface SendEmailContract {


    interface Model extends IModel {
        Flowable<Optional> sendEmail(String id, String email);
    }

    interface View extends IView {
        void sendEmailSuccess();
    }
}

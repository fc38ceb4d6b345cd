/*
 * Pairs the view callbacks the presenter calls on success with the model call that opens the
 * service; the platform lookup goes through IPlatformService, not this Model.
 */
package org.garsator.scan;

import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

public interface ScanRoamCertContract {
    interface View extends IView {
        void openRoamCertSuccess();

        void getPlatformSuccess(PlatformByUserIdBean bean);
    }

    interface Model extends IModel {
        Flowable<Optional> openRoamCert();
    }
}

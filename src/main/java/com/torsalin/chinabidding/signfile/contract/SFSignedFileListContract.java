/*
 * Both interfaces are empty and carry only the members of their base contract interfaces.
 */
package com.torsalin.chinabidding.signfile.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface SFSignedFileListContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter {

    }
}

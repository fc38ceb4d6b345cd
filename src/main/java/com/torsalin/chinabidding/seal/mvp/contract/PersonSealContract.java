/*
 * MVP contract for a user's personal signature images. The Model fetches the images with no
 * arguments and deletes one by its string ID. The loading-capable View receives the fetched list
 * or the ID of a deleted image.
 */
package com.torsalin.chinabidding.seal.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface PersonSealContract {
    interface View extends ILoadingView{

        void VgetSignImageInfo(List<SignImageBean> signImageBeans);

        /**
         * Receives the ID as an int, whereas the Model's delSignImageInfo takes the image ID as a
         * String.
         */
        void delSignImageSuccess(int id);
    }

    interface Model extends IModel{
        //获取个人签名印模
        Flowable<List<SignImageBean>> getSignImageInfo();

        //删除个人签名印模
        Flowable<Optional> delSignImageInfo(String imageId);


    }
}

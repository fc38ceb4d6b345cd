/*
 * Retrofit declaration of a POST with no body to user/openRoamCert, whose reply arrives as a
 * Flowable of HttpResult wrapping Optional.
 */
package org.garsator.scan;

import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.POST;

public interface ScanApiService {

    @POST("user/openRoamCert")
    Flowable<HttpResult<Optional>> openRoamCert();

}

/*
 * Retrofit declarations for upload endpoints. Two multipart calls send the file type and relation
 * id as RequestBody parts along with file content, and every call returns a Flowable of HttpResult
 * with a raw Optional.
 */
package com.torsalin.chinabidding.http.module;

import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileApi {

    //文件上传    批量
    @Multipart
    @POST("common/uploadFileBatchServlet")
    Flowable<HttpResult<Optional>> uploadFileBatchServlet(@Part("fileType") RequestBody fileType,
                                                          @Part("fileRelationId") RequestBody fileRelationId,
                                                          @Part("Request") MultipartBody request);

    //文件上传   单个   封装部件
    @Multipart
    @POST("common/uploadFileServlet")
    Flowable<HttpResult<Optional>> uploadFileServlet(@Part("fileType") RequestBody fileType,
                                                     @Part("fileRelationId") RequestBody fileRelationId,
                                                     @Part MultipartBody.Part file);

    /**
     * Form-encoded rather than multipart: it posts only ids and the file type as text fields, with
     * no file content.
     */
    @FormUrlEncoded
    @POST("orgInfo/uploadOrgFile")
    Flowable<HttpResult<Optional>> uploadOrgFile(@Field("orgId") String orgId ,
                                                 @Field("fileRelationId") String fileRelationId,
                                                 @Field("userId") String userId,
                                                 @Field("fileType") String fileType);


}

/*
 * Turns Flowable<HttpResult<T>> response streams into payload streams through FlowableTransformers
 * applied with compose(), plus one helper that moves work to the io scheduler and delivers results
 * on the Android main thread. Each result transformer flatMaps every response through the same
 * ordered checks: null response, null header, isTokenInvalid (shows the shared
 * LoginInvalidDialog), isNeedUpdate (starts a GXUpdateManager on App.getActivity()), then
 * isSuccess. Any failed check becomes a Flowable.error carrying an ApiException. The transformers
 * differ in what they emit on success and in how they treat null data, and they emit through
 * createData or createHttpData, which send one item and then complete.
 */
package com.torsalin.chinabidding.http;

import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.common.dialog.LoginInvalidDialog;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.update.GXUpdateManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Returns a transformer that callers apply with compose(), so a request chain gets both
     * scheduler switches in one call, e.g. api.call().compose(RxUtil.<T>rxSchedulerHelper()).
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {    //compose简化线程
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> observable) {    //这里的observable就是Flowable<T>
                // subscribeOn(io) runs the subscription, and so the upstream request, on the io
                // pool. observeOn(mainThread) then delivers onNext, onError and onComplete on the
                // Android main thread, where subscribers can update views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps each HttpResult<T> into its T payload. The stream fails with an ApiException for a
     * null result or header, a token or update signal, an unsuccessful result, or null data.
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> handleResult() {   //compose判断结果

        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<HttpResult<T>> tObservable) {
                // flatMap maps each response to a one-item, empty or error Flowable. An error
                // inner Flowable terminates the whole downstream stream, so later responses are
                // not delivered.
                return tObservable.flatMap(new Function<HttpResult<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(HttpResult<T> tHttpResult) throws Exception {
                        if (tHttpResult == null) {
                            return Flowable.error(new ApiException("-1", "无数据"));
                        }
                        // Must come before the later branches, which read header.msg and
                        // header.returnCode; with a null header those reads would throw a
                        // NullPointerException.
                        if (tHttpResult.header == null) {
                            return Flowable.error(new ApiException("-1", "返回头消息为空"));
                        }
                        // The token check comes first, so a response that is also flagged for
                        // update or failure only shows the login-invalid dialog. header.msg goes
                        // to the dialog, while the error carries the return code with an empty
                        // message.
                        if (tHttpResult.isTokenInvalid()) {
                            LoginInvalidDialog.get().showLoginInvalidDialog(tHttpResult.header.msg);
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (tHttpResult.isNeedUpdate()) {
                            // The updater starts only when App.getActivity() is non-null. With no
                            // activity the update is skipped, yet the stream still fails with the
                            // return code.
                            if (App.getActivity() != null) {
                                GXUpdateManager gxUpdateManager = new GXUpdateManager(App.getActivity(), true, true);
                                gxUpdateManager.update();
                            }
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (!tHttpResult.isSuccess()) {

                            // A failed result keeps its code, server message and data in the
                            // ApiException, so an error handler can still read a partial payload.
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, tHttpResult.header.msg, tHttpResult.data));
                        } else if (tHttpResult.getData() == null) {
                            // Success with null data is reported as code "-2", unlike the "-1"
                            // used for a null response, so subscribers can tell the two cases
                            // apart. E.g. a successful header with data null gives
                            // ApiException("-2", ...).
                            return Flowable.error(new ApiException("-2", "无数据"));
                        }
                        //2.创建 Flowable  将正常数据传递下去 -- 给下游
                        return createData(tHttpResult.getData());
                    }
                });
            }
        };
    }
    /**
     * 与handleResult相同，但数据为空时不单独报错
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> handleResultError() {
        // Same checks as handleResult minus the null-data check; a successful response with null
        // data completes without emitting an item.
        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<HttpResult<T>> tObservable) {
                return tObservable.flatMap(new Function<HttpResult<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(HttpResult<T> tHttpResult) throws Exception {
                        if (tHttpResult == null) {
                            return Flowable.error(new ApiException("-1", "无数据"));
                        }
                        if (tHttpResult.header == null) {
                            return Flowable.error(new ApiException("-1", "返回头消息为空"));
                        }

                        if (tHttpResult.isTokenInvalid()) {
                            LoginInvalidDialog.get().showLoginInvalidDialog(tHttpResult.header.msg);
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (tHttpResult.isNeedUpdate()) {
                            if (App.getActivity() != null) {
                                GXUpdateManager gxUpdateManager = new GXUpdateManager(App.getActivity(), true, true);
                                gxUpdateManager.update();
                            }
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (!tHttpResult.isSuccess()) {

                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, tHttpResult.header.msg, tHttpResult.getData()));

                        }
                        // Example: a successful call whose data is null yields Flowable.empty(),
                        // so the subscriber's onComplete runs with no onNext, whereas handleResult
                        // would call onError with code "-2".
                        if (tHttpResult.getData() == null) {
                            return Flowable.empty();
                        }
                        //2.创建 Flowable  将正常数据传递下去 -- 给下游
                        return createData(tHttpResult.getData());
                    }
                });
            }
        };
    }


    /**
     * Emits the Optional<T> returned by transform() instead of the raw payload and has no
     * null-data check, so success with null data is not treated as an error here.
     */
    public static <T> FlowableTransformer<HttpResult<T>, Optional<T>> handle_Result() {   //compose判断结果

        return new FlowableTransformer<HttpResult<T>, Optional<T>>() {
            @Override
            public Flowable<Optional<T>> apply(Flowable<HttpResult<T>> tObservable) {
                return tObservable.flatMap(new Function<HttpResult<T>, Flowable<Optional<T>>>() {
                    @Override
                    public Flowable<Optional<T>> apply(HttpResult<T> tHttpResult) throws Exception {
                        if (tHttpResult == null) {
                            return Flowable.error(new ApiException("-1", "无数据"));
                        }
                        if (tHttpResult.header == null) {
                            return Flowable.error(new ApiException("-1", "返回头消息为空"));
                        }
                        if (tHttpResult.isTokenInvalid()) {
                            LoginInvalidDialog.get().showLoginInvalidDialog(tHttpResult.header.msg);
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (tHttpResult.isNeedUpdate()) {
                            if (App.getActivity() != null) {
                                GXUpdateManager gxUpdateManager = new GXUpdateManager(App.getActivity(), true, true);
                                gxUpdateManager.update();
                            }
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (!tHttpResult.isSuccess()) {
                            // This two-argument ApiException carries no data;
                            // handleResultWithErrorData is the variant whose error also holds the
                            // response payload.
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, tHttpResult.header.msg));
                        }
                        //2.创建 Flowable  将正常数据传递下去 -- 给下游
                        return createHttpData(tHttpResult.transform());
                    }
                });
            }
        };
    }

    /**
     * 与handle_Result相同，但错误时同时返回数据
     */
    public static <T> FlowableTransformer<HttpResult<T>, Optional<T>> handleResultWithErrorData() {   //compose判断结果

        return new FlowableTransformer<HttpResult<T>, Optional<T>>() {
            @Override
            public Flowable<Optional<T>> apply(Flowable<HttpResult<T>> tObservable) {
                return tObservable.flatMap(new Function<HttpResult<T>, Flowable<Optional<T>>>() {
                    @Override
                    public Flowable<Optional<T>> apply(HttpResult<T> tHttpResult) throws Exception {
                        if (tHttpResult == null) {
                            return Flowable.error(new ApiException("-1", "无数据"));
                        }
                        if (tHttpResult.header == null) {
                            return Flowable.error(new ApiException("-1", "返回头消息为空"));
                        }
                        if (tHttpResult.isTokenInvalid()) {
                            LoginInvalidDialog.get().showLoginInvalidDialog(tHttpResult.header.msg);
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (tHttpResult.isNeedUpdate()) {
                            if (App.getActivity() != null) {
                                GXUpdateManager gxUpdateManager = new GXUpdateManager(App.getActivity(), true, true);
                                gxUpdateManager.update();
                            }
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (!tHttpResult.isSuccess()) {
                            // The only difference from handle_Result: the failure ApiException
                            // also carries getData().
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, tHttpResult.header.msg, tHttpResult.getData()));
                        }
                        //2.创建 Flowable  将正常数据传递下去 -- 给下游
                        return createHttpData(tHttpResult.transform());
                    }
                });
            }
        };
    }

    /**
     * On success, passes the whole HttpResult downstream so subscribers can read the header, such
     * as its msg, together with the data. The checks match handleResult.
     */
    public static <T> FlowableTransformer<HttpResult<T>, HttpResult<T>> handleDataAndMessageResult() {

        return new FlowableTransformer<HttpResult<T>, HttpResult<T>>() {

            @Override
            public Flowable<HttpResult<T>> apply(Flowable<HttpResult<T>> httpResultFlowable) {
                return httpResultFlowable.flatMap(new Function<HttpResult<T>, Flowable<HttpResult<T>>>() {
                    @Override
                    public Flowable<HttpResult<T>> apply(HttpResult<T> tHttpResult) throws Exception {
                        if (tHttpResult == null) {
                            return Flowable.error(new ApiException("-1", "无数据"));
                        }
                        if (tHttpResult.header == null) {
                            return Flowable.error(new ApiException("-1", "返回头消息为空"));
                        }
                        if (tHttpResult.isTokenInvalid()) {
                            LoginInvalidDialog.get().showLoginInvalidDialog(tHttpResult.header.msg);
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (tHttpResult.isNeedUpdate()) {
                            if (App.getActivity() != null) {
                                GXUpdateManager gxUpdateManager = new GXUpdateManager(App.getActivity(), true, true);
                                gxUpdateManager.update();
                            }
                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, ""));
                        } else if (!tHttpResult.isSuccess()) {

                            return Flowable.error(new ApiException(tHttpResult.header.returnCode, tHttpResult.header.msg, tHttpResult.getData()));
                        } else if (tHttpResult.getData() == null) {
                            // Null data here fails with "-1", not the "-2" that handleResult uses,
                            // so the same empty payload yields different codes depending on the
                            // transformer.
                            return Flowable.error(new ApiException("-1", "无数据"));
                        }
                        //2.创建 Flowable  将正常数据传递下去 -- 给下游
                        return createData(tHttpResult);
                    }
                });
            }
        };
    }

    /**
     * 生成Flowable
     */
    private static <T> Flowable<Optional<T>> createHttpData(final Optional<T> t) {
        // Wraps an already computed Optional in a Flowable that emits it once on subscription and
        // then completes. BUFFER holds the item until the subscriber requests it.
        return Flowable.create(new FlowableOnSubscribe<Optional<T>>() {
            @Override
            public void subscribe(FlowableEmitter<Optional<T>> subscriber)
                    throws Exception {
                // If onNext throws, the exception is routed to onError instead of escaping
                // subscribe().
                try {
                    subscriber.onNext(t);
                    subscriber.onComplete();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 生成Flowable
     */
    private static <T> Flowable<T> createData(final T t) {
        // The same one-shot emitter as createHttpData, for a plain value. Each subscriber receives
        // t and then onComplete; t is captured at creation, so resubscribing re-emits the same
        // value.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> subscriber)
                    throws Exception {
                try {
                    subscriber.onNext(t);
                    subscriber.onComplete();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}

package com.torsalin.chinabidding.common.services;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <p>
 *     CA权限校验
 * </p>
 */
public interface ICertAuthGateService extends IProvider {

    /**
     * <p>
     *     进行权限校验
     * </p>
     *
     * @param activity Activity
     * @param request 权限校验请求
     * @param callback 校验后回调
     */
    void check(Activity activity, Request request, Callback callback);

    /**
     * <p>
     *     CSR策略常量
     * </p>
     */
    enum CsrPolicy {
        /** 通过, 且需要生成新CSR */
        GENERATE_NEW,

        /** 通过, 无需生成CSR */
        DO_NOT_GENERATE
    }

    /**
     * Step the caller wants run after the pass callback finishes.
     */
    interface Operation {
        void complete();
    }

    /**
     * <p>
     *     权限校验请求参数class
     * </p>
     */
    class Request {
        /** 指定机构 */
        public String orgId;
        /** 申请类型 */
        public String applyType;
        /** 证书类型 */
        public String caType;
        /** 机构类型 */
        public String caOrgType;
        /** 平台代码 */
        public String platformCode;
        /** 证书序列号 */
        public String certSn;
        /** 是否返回到调用方的activity */
        public boolean returnToCaller;
        /** 算法类型 */
        public String algorithmType;
    }

    /**
     * <p>
     *     权限校验异步请求回调接口
     * </p>
     */
    interface Callback {
        /**
         * <p>
         *     权限不通过
         * </p>
         */
        void onBlock();

        /**
         * <p>
         *     权限通过
         *     具体实现参考 {@link Callback#onPass(CsrPolicy)}
         * </p>
         */
        default void onPass() {

        }

        /**
         * <p>
         *     权限通过，并描述CSR的生成策略
         * </p>
         *
         * @param certOpt CSR的生成策略，包括
         *                {@link CsrPolicy#GENERATE_NEW} 客户端需生成新CSR
         *                {@link CsrPolicy#DO_NOT_GENERATE} 客户端无需生成CSR
         */
        default void onPass(CsrPolicy certOpt) {
            // By default the policy is dropped, so implementations that only override onPass()
            // still get notified.
            onPass();
        }

        /**
         * <p>
         *     权限通过，并描述CSR的生成策略
         *     执行onPass(CsrPolicy certOpt)后再完成op
         * </p>
         */
        default void onPass(CsrPolicy certOpt, Operation op) {
            // onPass(certOpt) always runs before op.complete(); op must be non-null.
            onPass(certOpt);
            op.complete();
        }

        /**
         * 外部认证已打开
         */
        default void onExternalAuthOpened() {

        }
    }
}

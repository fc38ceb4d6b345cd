/*
 * Reuses the accept dialog's builder setters and setup unchanged, and only narrows create and show
 * so callers get the subclass type.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;

public class CertSelfInstallDialog extends GXAcceptDialog {

    public CertSelfInstallDialog(Context context) {
        super(context);
    }

    public static class Builder extends GXAcceptDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Builds from the same params that the inherited setters fill, so every GXAcceptDialog
         * option also applies here.
         */
        @Override
        public CertSelfInstallDialog create() {
            CertSelfInstallDialog dialog = new CertSelfInstallDialog(getContext());
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * 直接显示
         * @return
         */
        @Override
        public CertSelfInstallDialog show() {
            final CertSelfInstallDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

// Stand-in for the DCloud uni-app SDK's DCSDKInitConfig (closed vendor SDK).
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    /** Whether mini programs show the capsule (menu and close) button. */
    final boolean capsule;
    /** Whether a mini program keeps running in the background. */
    final boolean enableBackground;

    private DCSDKInitConfig(Builder builder) {
        capsule = builder.capsule;
        enableBackground = builder.enableBackground;
    }

    public static class Builder {
        private boolean capsule = true;
        private boolean enableBackground;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}

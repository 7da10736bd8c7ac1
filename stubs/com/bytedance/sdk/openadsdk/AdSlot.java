// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. No ad service is
// rebuilt: a request slot whose values nothing reads.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public void setSplashButtonType(int splashButtonType) {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}

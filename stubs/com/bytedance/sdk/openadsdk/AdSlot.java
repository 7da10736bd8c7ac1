// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. No ad service is
// rebuilt: a request slot that only keeps the values it is given.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String codeId;
    private float expressViewWidth;
    private float expressViewHeight;
    private int imageWidth;
    private int imageHeight;
    private int splashButtonType;

    public void setSplashButtonType(int splashButtonType) {
        this.splashButtonType = splashButtonType;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

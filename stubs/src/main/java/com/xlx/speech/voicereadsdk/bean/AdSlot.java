// Stand-in for the voice ad SDK's ad slot: the resource (slot) id to load and the user rewarded.
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {
    private final String userId;
    private final String resourceId;

    private AdSlot(Builder builder) {
        this.userId = builder.userId;
        this.resourceId = builder.resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public static class Builder {
        private String userId;
        private String resourceId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

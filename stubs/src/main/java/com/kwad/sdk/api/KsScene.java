// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an ad request - the slot (pos id) and the
// number of ads; the other options are accepted and have no effect in the stand-in.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = Math.max(1, adNum);
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = Math.max(1, adNum);
            return this;
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            return this;
        }

        public Builder screenOrientation(int screenOrientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}

// Stand-in for the GDT ad SDK's express reward video (no network): loadAD reports loaded and
// cached, or onError; showAD runs show, expose, reward and close in that order. A shown ad is used
// up; showing with none loaded reports onError.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.AdStandIn;

import java.util.HashMap;

public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;
    private boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVolumeOn(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void loadAD() {
        AdStandIn.load(posId, listener::onError, () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        final boolean ready = loaded;
        loaded = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onError(AdStandIn.notLoaded());
                    return;
                }
                listener.onShow();
                listener.onExpose();
                listener.onReward(new HashMap<String, Object>());
                listener.onClose();
            }
        });
    }

    public void destroy() {
        loaded = false;
    }
}

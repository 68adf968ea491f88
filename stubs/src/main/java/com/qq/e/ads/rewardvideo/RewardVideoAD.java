// Stand-in for the GDT ad SDK's reward video (no network): loadAD reports loaded and cached, or
// onError; showAD runs show, expose, reward, video complete and close in that order. A shown ad is
// used up; showing with none loaded reports onError.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.AdStandIn;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;

public class RewardVideoAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private boolean loaded;
    private NegativeFeedbackListener feedbackListener;
    private ServerSideVerificationOptions verificationOptions;
    private LoadAdParams loadAdParams;
    private int bidECPM;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        this.feedbackListener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.verificationOptions = options;
    }

    public void setLoadAdParams(LoadAdParams params) {
        this.loadAdParams = params;
    }

    public void setBidECPM(int price) {
        this.bidECPM = price;
    }

    /**
     * No auction runs in the stand-in: the result is accepted and changes nothing.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    public void loadAD() {
        AdStandIn.load(posId, listener::onError, () -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        final boolean ready = loaded;
        loaded = false;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onError(AdStandIn.notLoaded());
                    return;
                }
                listener.onADShow();
                listener.onADExpose();
                listener.onReward(new HashMap<String, Object>());
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}

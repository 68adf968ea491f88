// Stand-in for the GDT ad SDK's feedback listener: told when a user's complaint about an ad went through.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}

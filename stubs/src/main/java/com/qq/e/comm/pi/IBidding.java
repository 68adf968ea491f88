// Stand-in for the GDT ad SDK's bidding interface: an ad hears whether it won or lost an auction.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);
}

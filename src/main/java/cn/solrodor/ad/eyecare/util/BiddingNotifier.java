/*
 * Reports the outcome of an ad bid to the bidding SDK object, choosing win or loss from the static
 * bidCode, which starts at 0 and is not changed here.
 */
package cn.solrodor.ad.eyecare.util;

import com.qq.e.comm.pi.IBidding;

public class BiddingNotifier {
    private static int bidCode = 0;


    public static void sendBiddingResult(IBidding bidding) {
        // Code 0 sends a win notice with price 200; codes 1 to 4 and 10001 send a loss with price
        // 100, the code as the reason and a fixed winner label; any other code sends nothing.
        switch (bidCode) {
            case 0:
                bidding.sendWinNotification(200);
                break;
            case 1:
                bidding.sendLossNotification(100, bidCode, "WinAdnID");
                break;
            case 2:
                bidding.sendLossNotification(100, bidCode, "WinAdnID");
                break;
            case 3:
                bidding.sendLossNotification(100, bidCode, "WinAdnID");
                break;
            case 4:
                bidding.sendLossNotification(100, bidCode, "WinAdnID");
                break;
            case 10001:
                bidding.sendLossNotification(100, bidCode, "WinAdnID");
                break;
        }
    }
}

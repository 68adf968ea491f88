// Stand-in for the GDT ad SDK's native express ad (version 2): one loaded ad handed over by
// NativeExpressAD2.
package com.qq.e.ads.nativ.express2;

public class NativeExpressADData2 {
    NativeExpressADData2() {
    }
}

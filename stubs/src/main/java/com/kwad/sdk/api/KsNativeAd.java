// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded feed ad; its callers only receive it.
package com.kwad.sdk.api;

public class KsNativeAd {
    KsNativeAd() {
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): options for playing a video ad. The
// stand-in plays no video and has none.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}

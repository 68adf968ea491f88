// Stand-in for the okhttputils string callback: the reply body as text on success (2xx), or the
// failure; a non-2xx reply fails with an exception whose message is the reply body.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}

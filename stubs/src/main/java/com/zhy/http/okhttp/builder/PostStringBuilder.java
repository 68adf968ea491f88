// Stand-in for the okhttputils POST builder: url, headers and a text body with its media type
// (plain text when none is given).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    private static final MediaType TEXT_PLAIN = MediaType.get("text/plain;charset=utf-8");

    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private MediaType mediaType = TEXT_PLAIN;
    private String content = "";

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * A null media type here gives a request body with no content type in this stub, whereas
     * okhttputils falls back to plain text.
     */
    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(content, mediaType));
        RequestCall.addHeaders(request, headers);
        return new RequestCall(request.build());
    }
}

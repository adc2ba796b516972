// Replacement of the unserved okhttputils library: a request run on okhttp3.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public class BaseRequest<R extends BaseRequest> {
    private final String url, method;
    private Object tag;

    public BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** No cache is kept, so every mode fetches from the network. */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Request.Builder builder() {
        return new Request.Builder().url(url).method(method, null).tag(tag);
    }

    public Response execute() throws IOException {
        return OkHttpUtils.getOkHttpClient().newCall(builder().build()).execute();
    }

    /**
     * Unlike the library, this stub never calls the callback's onAfter once onSuccess or onError
     * has run.
     */
    public <T> void execute(AbsCallback<T> callback) {
        callback.onBefore(this);
        OkHttpUtils.getOkHttpClient().newCall(builder().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    T t = callback.convertSuccess(response);
                    OkHttpUtils.runOnMain(() -> callback.onSuccess(t, call, response));
                } catch (Exception e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}

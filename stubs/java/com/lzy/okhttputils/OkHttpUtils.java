// Replacement of the unserved okhttputils library: requests on okhttp3, callbacks on the main thread.
package com.lzy.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Only GET and DELETE requests are offered here, while the library also builds POST, PUT, HEAD and
 * other requests.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final OkHttpUtils instance = new OkHttpUtils();

    public static OkHttpUtils getInstance() {
        return instance;
    }

    /** Cancels the queued and running requests given this tag; their callbacks get onError. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static BaseRequest delete(String url) {
        return new BaseRequest(url, "DELETE");
    }

    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

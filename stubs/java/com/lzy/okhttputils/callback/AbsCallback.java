// Replacement of the unserved okhttputils library: the callback of an asynchronous request.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The library's onAfter, upload-progress and cache hooks are absent here.
 */
public abstract class AbsCallback<T> {
    /** On the main thread, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** On the network thread: turns the response into the result. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}

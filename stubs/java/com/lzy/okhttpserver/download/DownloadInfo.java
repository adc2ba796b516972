// Replacement of the unserved okhttpserver library: one download task and its progress.
package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;

public class DownloadInfo {
    final String url, fileName, targetPath;
    BaseRequest request;
    DownloadListener listener;
    volatile int state;
    volatile long downloadLength, totalLength, networkSpeed;
    int run;
    Call call;

    DownloadInfo(String url, String fileName, String targetPath) {
        this.url = url;
        this.fileName = fileName;
        this.targetPath = targetPath;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public float getProgress() {
        return totalLength > 0 ? downloadLength * 1f / totalLength : 0;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}

// Replacement of the unserved okhttpserver library: gives the one download manager.
package com.lzy.okhttpserver.download;

public class DownloadService {
    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager() {
        if (manager == null) manager = new DownloadManager();
        return manager;
    }
}

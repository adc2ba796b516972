// Replacement of the unserved okhttpserver library: holds the download executor.
package com.lzy.okhttpserver.task;

public class DownloadThreadPool {
    private final ExecutorWithListener executor = new ExecutorWithListener(3);

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}

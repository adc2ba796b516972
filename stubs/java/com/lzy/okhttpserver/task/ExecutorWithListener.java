// Replacement of the unserved okhttpserver library: the download thread pool, telling when it runs out of tasks.
package com.lzy.okhttpserver.task;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {
    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();

    public ExecutorWithListener(int threads) {
        super(threads, threads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (getActiveCount() == 1 && getQueue().isEmpty()) {
            OkHttpUtils.runOnMain(() -> {
                for (OnAllTaskEndListener listener : listeners) listener.onAllTaskEnd();
            });
        }
    }
}

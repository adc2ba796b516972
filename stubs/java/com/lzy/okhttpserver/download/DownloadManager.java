// Replacement of the unserved okhttpserver library: downloads on okhttp3 into the download folder, with pause, resume, restart and remove;
// the task list is kept in a file there, so tasks outlive the process.
package com.lzy.okhttpserver.download;

import android.os.Environment;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadManager {
    public static final int NONE = 0, WAITING = 1, DOWNLOADING = 2, PAUSE = 3, FINISH = 4, ERROR = 5;

    private final List<DownloadInfo> tasks = new CopyOnWriteArrayList<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();

    /** Reads the saved tasks back; one that was waiting or running comes back paused. */
    DownloadManager() {
        try (BufferedReader in = new BufferedReader(new FileReader(getTaskFile()))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\t");
                DownloadInfo info = new DownloadInfo(f[0], f[1], f[2]);
                info.downloadLength = Long.parseLong(f[3]);
                info.totalLength = Long.parseLong(f[4]);
                int state = Integer.parseInt(f[5]);
                info.state = state == WAITING || state == DOWNLOADING ? PAUSE : state;
                info.request = OkHttpUtils.get(info.url);
                tasks.add(info);
            }
        } catch (IOException ignored) {
        }
    }

    private File getTaskFile() {
        return new File(getTargetFolder(), "tasks.txt");
    }

    /** Writes the task list: url, file name, target path, lengths and state, a line each. */
    private synchronized void save() {
        getTargetFolder().mkdirs();
        try (PrintWriter out = new PrintWriter(getTaskFile())) {
            for (DownloadInfo i : tasks) {
                out.println(i.url + "\t" + i.fileName + "\t" + i.targetPath + "\t" + i.downloadLength + "\t" + i.totalLength + "\t" + i.state);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File getTargetFolder() {
        return new File(Environment.getExternalStorageDirectory(), "download");
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public List<DownloadInfo> getAllTask() {
        return tasks;
    }

    public DownloadInfo getDownloadInfo(String taskTag) {
        for (DownloadInfo info : tasks) {
            if (info.url.equals(taskTag)) return info;
        }
        return null;
    }

    public void addTask(String taskTag, BaseRequest request, DownloadListener listener) {
        String name = request.getUrl().replaceAll("[?#].*", "");
        addTask(name.substring(name.lastIndexOf('/') + 1), taskTag, request, listener);
    }

    /** Starts a new task, or resumes a task that is not running or finished. */
    public void addTask(String fileName, String taskTag, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = getDownloadInfo(taskTag);
        if (info == null) {
            getTargetFolder().mkdirs();
            info = new DownloadInfo(taskTag, fileName, new File(getTargetFolder(), fileName).getPath());
            new File(info.targetPath).delete();
            tasks.add(info);
        } else if (info.state != NONE && info.state != PAUSE && info.state != ERROR) {
            return;
        }
        info.request = request;
        if (listener != null) info.listener = listener;
        start(info);
    }

    public void pauseTask(String taskTag) {
        DownloadInfo info = getDownloadInfo(taskTag);
        if (info != null && (info.state == WAITING || info.state == DOWNLOADING)) {
            stop(info, PAUSE);
            progress(info);
        }
    }

    public void removeTask(String taskTag) {
        DownloadInfo info = getDownloadInfo(taskTag);
        if (info != null) {
            tasks.remove(info);
            stop(info, NONE);
        }
    }

    /** Downloads the file again from the start. */
    public void restartTask(String taskTag) {
        DownloadInfo info = getDownloadInfo(taskTag);
        if (info != null) {
            stop(info, NONE);
            new File(info.targetPath).delete();
            info.downloadLength = info.totalLength = 0;
            start(info);
        }
    }

    private void start(DownloadInfo info) {
        int run;
        synchronized (info) {
            run = ++info.run;
            info.state = WAITING;
        }
        save();
        progress(info);
        threadPool.getExecutor().execute(() -> download(info, run));
    }

    private void stop(DownloadInfo info, int state) {
        synchronized (info) {
            info.run++;
            info.state = state;
            info.networkSpeed = 0;
            if (info.call != null) info.call.cancel();
        }
        save();
    }

    private void progress(DownloadInfo info) {
        OkHttpUtils.runOnMain(() -> {
            if (info.listener != null) info.listener.onProgress(info);
        });
    }

    private void download(DownloadInfo info, int run) {
        File file = new File(info.targetPath);
        Call call;
        synchronized (info) {
            if (info.run != run) return;
            info.state = DOWNLOADING;
            info.downloadLength = file.exists() ? file.length() : 0;
            call = info.call = OkHttpUtils.getOkHttpClient().newCall(info.request.builder()
                    .header("Range", "bytes=" + info.downloadLength + "-").build());
        }
        progress(info);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            boolean append = response.code() == 206;
            long length = response.body().contentLength();
            synchronized (info) {
                if (!append) info.downloadLength = 0;
                info.totalLength = length < 0 ? 0 : info.downloadLength + length;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                long last = System.currentTimeMillis(), lastLength = info.downloadLength;
                for (int n; (n = in.read(buf)) != -1; ) {
                    synchronized (info) {
                        if (info.run != run) return;
                        out.write(buf, 0, n);
                        info.downloadLength += n;
                    }
                    long now = System.currentTimeMillis();
                    if (now - last >= 200) {
                        info.networkSpeed = (info.downloadLength - lastLength) * 1000 / (now - last);
                        last = now;
                        lastLength = info.downloadLength;
                        progress(info);
                    }
                }
            }
            synchronized (info) {
                if (info.run != run) return;
                info.totalLength = info.downloadLength;
                info.networkSpeed = 0;
                info.state = FINISH;
            }
            save();
            progress(info);
            OkHttpUtils.runOnMain(() -> {
                if (info.listener != null) info.listener.onFinish(info);
            });
        } catch (IOException e) {
            synchronized (info) {
                if (info.run != run) return;
                info.state = ERROR;
                info.networkSpeed = 0;
            }
            save();
            progress(info);
            OkHttpUtils.runOnMain(() -> {
                if (info.listener != null) info.listener.onError(info, e.getMessage(), e);
            });
        }
    }
}

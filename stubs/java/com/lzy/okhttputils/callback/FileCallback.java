// Replacement of the unserved okhttputils library: saves the response body to a file, reporting progress.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir, destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        long total = response.body().contentLength(), done = 0, lastDone = 0, last = System.currentTimeMillis(), speed = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 200) {
                    speed = (done - lastDone) * 1000 / (now - last);
                    last = now;
                    lastDone = done;
                    progress(done, total, speed);
                }
            }
        }
        progress(done, total > 0 ? total : done, speed);
        return file;
    }

    private void progress(long done, long total, long speed) {
        float progress = total > 0 ? done * 1f / total : 0;
        OkHttpUtils.runOnMain(() -> downloadProgress(done, total, progress, speed));
    }
}

/*
 * Service with no binding interface: onBind returns null, so it can only be started, not bound.
 */
package com.quavizo.xiaomashouyou.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的用户服务
 */
public class DemoPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

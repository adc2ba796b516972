/*
 * Process-wide Application set up once in onCreate: it exposes a static Context and keeps a single
 * greenDAO DaoSession opened on the database BaseDb.DB_NAME.
 */
package com.quavizo.xiaomashouyou;

import android.app.Application;
import android.content.Context;

import com.quavizo.xiaomashouyou.db.BaseDb;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.socks.greendao.dao.DaoMaster;
import com.socks.greendao.dao.DaoSession;

public class AppApplication extends Application {

    private static AppApplication instance;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getContext returns this instance to code running after
        // onCreate; before onCreate it returns null.
        instance = this;
        UIHelper.init(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, BaseDb.DB_NAME, null).getWritableDatabase()).newSession();
    }

    public static Context getContext() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}

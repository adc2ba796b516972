/*
 * Abstract base that holds the database name and a static DaoSession shared by all subclasses;
 * each subclass must say how to delete its own data.
 */
package com.quavizo.xiaomashouyou.db;

import com.socks.greendao.dao.DaoSession;

/**
 * 数据库 基类
 */

public abstract class BaseDb {
    public static final String DB_NAME = "xiaoma-db";

    protected static DaoSession mDaoSession;

    /**
     * 删除当前数据库所有数据
     */
    public abstract void clearAllCache();

}

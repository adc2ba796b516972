/*
 * Reads and changes locally stored messages through a greenDAO MessageDao. getInstance builds the
 * single instance and, on the first calls, takes the DaoSession from the application object and
 * the DAO from that session. Both are kept in static fields that every other method uses, so
 * getInstance must run before any of them. Each message has a read flag where 0 means unread and 1
 * means read. Single-message methods look the row up by Id and return false when no such row
 * exists.
 */
package com.quavizo.xiaomashouyou.db;

import com.socks.greendao.bean.Message;
import com.socks.greendao.dao.MessageDao;
import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.List;

/**
 * 操作本地数据库操作类
 */
public class MessageDb extends BaseDb {

    /**
     * Static and set only inside getInstance, so it stays null until that method has run.
     */
    private static MessageDao mMessageDao;
    private volatile static MessageDb instance;

    private MessageDb() {

    }

    public static MessageDb getInstance() {
        if (instance == null) {
            synchronized (MessageDb.class) {
                if (instance == null) {
                    instance = new MessageDb();
                }
            }
            // Runs only when the outer check saw null; it fills in the shared session and DAO from
            // the application context.
            mDaoSession = ((AppApplication) AppApplication.getContext()).getDaoSession();
            mMessageDao = mDaoSession.getMessageDao();
        }
        return instance;
    }

    @Override
    public void clearAllCache() {
        mMessageDao.deleteAll();
    }

    /**
     * 获取所有消息
     */
    public List<Message> getMessageList() {
        Logger.e("获取全部消息");
        // Ordered by Id descending, so the message with the highest Id comes first.
        return mMessageDao.queryBuilder()
                .orderDesc(MessageDao.Properties.Id)
                .build()
                .list();
    }

    /**
     * 添加消息至数据库
     *
     * @param message
     */
    public void addMessage(Message message) {
        Logger.e("添加消息到数据库 message:" + message.toString());
        // insertOrReplace overwrites a stored row that has the same key instead of failing on the
        // duplicate.
        mMessageDao.insertOrReplace(message);
    }


    /**
     * 批量添加消息至数据库
     *
     * @param messageList 消息列表
     */
    public void addMessageList(List<Message> messageList) {
        // A null list is ignored, and an empty list adds nothing.
        if (messageList == null) return;
        for (int i = 0; i < messageList.size(); i++) {
            Message message = messageList.get(i);
            // Every message in the batch is saved as unread, whatever read value it arrived with.
            message.setRead(0);
            this.addMessage(message);
        }
    }

    /**
     * 已读消息
     *
     * @param id 消息ID
     */
    public boolean readMessage(long id) {
        Logger.e("已读第" + id + "条消息");
        // unique() gives null when no row has this Id, and that leads to the false result below.
        Message message = mMessageDao.queryBuilder()
                .where(MessageDao.Properties.Id.eq(id))
                .build()
                .unique();
        if (message != null) {
            message.setRead(1);
            mMessageDao.update(message);
            return true;
        }
        return false;
    }

    /**
     * 设置消息为未读
     *
     * @param id 消息ID
     */
    public boolean unReadMessage(long id) {
        Logger.e("设置未读第" + id + "条消息");
        Message message = mMessageDao.queryBuilder()
                .where(MessageDao.Properties.Id.eq(id))
                .build()
                .unique();
        if (message != null) {
            message.setRead(0);
            mMessageDao.update(message);
            return true;
        }
        return false;
    }

    /**
     * 删除消息
     *
     * @param id 消息ID
     */
    public boolean deleteMessage(long id) {
        Logger.e("删除第" + id + "条消息");
        Message message = mMessageDao.queryBuilder()
                .where(MessageDao.Properties.Id.eq(id))
                .build()
                .unique();

        // The row is deleted only when it is found; an unknown Id leaves the table as it was and
        // returns false.
        if (message != null) {
            mMessageDao.delete(message);
            return true;
        }
        return false;
    }

    /**
     * 一键全读消息
     */
    public void readAllMessage() {
        Logger.e("一键全读消息");
        // Loads every row and updates each one on its own, so the work grows with the number of
        // stored messages.
        List<Message> list = mMessageDao.queryBuilder()
                .build()
                .list();
        for (Message message : list) {
            message.setRead(1);
            mMessageDao.update(message);
        }
    }

    /**
     * 获取未读消息数量
     */
    public int getUnreadMessageCount() {
        // Counts the rows whose read flag is 0 by loading all of them and taking the list size.
        List<Message> list = mMessageDao.queryBuilder()
                .where(MessageDao.Properties.Read.eq(0))
                .build()
                .list();
        return list.size();
    }
}

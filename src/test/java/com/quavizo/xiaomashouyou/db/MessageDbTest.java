/*
 * Runs MessageDb against Robolectric's SQLite in one sequence: store three messages, then count,
 * mark read, delete and clear. Each assertion depends on the state the previous step left.
 */
package com.quavizo.xiaomashouyou.db;

import com.socks.greendao.bean.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageDbTest {

    /**
     * Only id and title vary; the body is derived from the id, and the time and page type are
     * fixed.
     */
    private static Message message(long id, String title) {
        Message m = new Message();
        m.setId(id);
        m.setTitle(title);
        m.setMsg("内容" + id);
        m.setAdd_time("1503072000");
        m.setPage_type(3);
        return m;
    }

    @Test
    public void storesCountsReadsAndDeletesMessages() {
        MessageDb db = MessageDb.getInstance();
        db.addMessageList(Arrays.asList(message(1, "一"), message(2, "二"), message(3, "三")));

        // The list comes back with the highest id first: after adding ids 1, 2, 3, index 0 holds
        // id 3.
        assertEquals(3, db.getMessageList().size());
        assertEquals(3L, (long) db.getMessageList().get(0).getId());
        assertEquals(3, db.getUnreadMessageCount());

        // Reading id 2 lowers the unread count from 3 to 2. In the order 3, 2, 1 that message sits
        // at index 1, where read is now 1.
        assertTrue(db.readMessage(2));
        assertEquals(2, db.getUnreadMessageCount());
        assertEquals(Integer.valueOf(1), db.getMessageList().get(1).getRead());
        // An id that was never stored returns false.
        assertFalse(db.readMessage(9));

        // The result reports whether a row existed: true the first time, false for the same id
        // again.
        assertTrue(db.deleteMessage(1));
        assertFalse(db.deleteMessage(1));
        assertEquals(2, db.getMessageList().size());

        db.clearAllCache();
        assertEquals(0, db.getMessageList().size());
    }
}

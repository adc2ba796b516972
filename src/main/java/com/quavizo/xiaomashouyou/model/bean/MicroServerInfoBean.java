/*
 * Serializable holder with getters only for the strings serverid, servername and begintime, so it
 * can be put in an Intent or Bundle.
 */
package com.quavizo.xiaomashouyou.model.bean;

import java.io.Serializable;

public class MicroServerInfoBean implements Serializable {

    private String serverid;
    private String servername;
    private String begintime;

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }

    public String getBegintime() {
        return begintime;
    }
}

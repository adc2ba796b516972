/*
 * Holds six string fields for a game account and implements Parcelable, so it can travel between
 * Android components inside an Intent or Bundle. writeToParcel writes the fields and the Parcel
 * constructor reads them back in the same order. CREATOR is the factory that rebuilds instances
 * from a Parcel.
 */
package com.quavizo.xiaomashouyou.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BTAccountBean implements Parcelable {

    private String cid;
    private String gamename;
    private String jueseid;
    private String jueseming;
    private String plat_username;
    private String youxiqufu;

    /**
     * Reads in exactly the order writeToParcel writes: cid, gamename, jueseid, jueseming,
     * plat_username, youxiqufu; a new field must go at the same position in both places. This is
     * the only constructor, so code outside the package and its subclasses gets instances only
     * through CREATOR.
     */
    protected BTAccountBean(Parcel in) {
        cid = in.readString();
        gamename = in.readString();
        jueseid = in.readString();
        jueseming = in.readString();
        plat_username = in.readString();
        youxiqufu = in.readString();
    }

    /**
     * Parcelable requires a public static field with this name; without it, rebuilding the object
     * from a Parcel fails at runtime.
     */
    public static final Creator<BTAccountBean> CREATOR = new Creator<BTAccountBean>() {
        @Override
        public BTAccountBean createFromParcel(Parcel in) {
            return new BTAccountBean(in);
        }

        @Override
        public BTAccountBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new BTAccountBean[size];
        }
    };

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getJueseid() {
        return jueseid;
    }

    public void setJueseid(String jueseid) {
        this.jueseid = jueseid;
    }

    public String getJueseming() {
        return jueseming;
    }

    public void setJueseming(String jueseming) {
        this.jueseming = jueseming;
    }

    public String getPlat_username() {
        return plat_username;
    }

    public void setPlat_username(String plat_username) {
        this.plat_username = plat_username;
    }

    public String getYouxiqufu() {
        return youxiqufu;
    }

    public void setYouxiqufu(String youxiqufu) {
        this.youxiqufu = youxiqufu;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework this object writes no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(gamename);
        dest.writeString(jueseid);
        dest.writeString(jueseming);
        dest.writeString(plat_username);
        dest.writeString(youxiqufu);
    }
}

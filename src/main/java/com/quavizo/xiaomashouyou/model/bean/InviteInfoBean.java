/*
 * Carries the invite data that ApiService.getInviteData returns inside a BaseBean: a count stored
 * as a string, a numeric sum, a list of ItemInviteBean entries and a ShareInfoBean. The outer
 * class is only Serializable, while each entry is also Parcelable, so a single entry can travel in
 * an Android Parcel on its own.
 */
package com.quavizo.xiaomashouyou.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class InviteInfoBean implements Serializable {

    private String count;
    private double sum;
    /**
     * The field is declared as ArrayList, which is a concrete Serializable type, so the list is
     * included when the outer object is serialized.
     */
    private ArrayList<ItemInviteBean> list;
    private ShareInfoBean invite_info;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public ArrayList<ItemInviteBean> getList() {
        return list;
    }

    public void setList(ArrayList<ItemInviteBean> list) {
        this.list = list;
    }

    public ShareInfoBean getInvite_info() {
        return invite_info;
    }

    public void setInvite_info(ShareInfoBean invite_info) {
        this.invite_info = invite_info;
    }

    public static class ItemInviteBean implements Parcelable, Serializable {

        private String invite_total;
        private String r_uid;
        private String regtime;
        private String username;

        /**
         * Reads the four strings in exactly the order writeToParcel writes them. If one order
         * changes without the other, values shift into the wrong fields.
         */
        protected ItemInviteBean(Parcel in) {
            invite_total = in.readString();
            r_uid = in.readString();
            regtime = in.readString();
            username = in.readString();
        }

        public String getInvite_total() {
            // TextUtils.isEmpty is true for both null and "", so a missing total reads as "0". The
            // field itself still holds the raw value.
            if (TextUtils.isEmpty(invite_total)) {
                return "0";
            }
            return invite_total;
        }

        public void setInvite_total(String invite_total) {
            this.invite_total = invite_total;
        }

        public String getR_uid() {
            return r_uid;
        }

        public void setR_uid(String r_uid) {
            this.r_uid = r_uid;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(invite_total);
            dest.writeString(r_uid);
            dest.writeString(regtime);
            dest.writeString(username);
        }

        /**
         * Android rebuilds entries through this static CREATOR. newArray only allocates the array
         * and leaves every slot null.
         */
        public static final Creator<ItemInviteBean> CREATOR = new Creator<ItemInviteBean>() {
            @Override
            public ItemInviteBean createFromParcel(Parcel in) {
                return new ItemInviteBean(in);
            }

            @Override
            public ItemInviteBean[] newArray(int size) {
                return new ItemInviteBean[size];
            }
        };
    }
}

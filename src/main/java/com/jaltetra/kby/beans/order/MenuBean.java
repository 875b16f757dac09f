/*
 * Parcelable tab entry with four string fields. CREATOR rebuilds an instance from a Parcel through
 * the Parcel constructor, and writeToParcel flattens one, so both sides must agree on field order.
 */
package com.jaltetra.kby.beans.order;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuBean implements Parcelable {

    public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
        @Override
        public MenuBean createFromParcel(Parcel in) {
            return new MenuBean(in);
        }

        @Override
        public MenuBean[] newArray(int size) {
            return new MenuBean[size];
        }
    };

    public String tabId;

    public String tabName;
    public String url;

    public String showGeneralize;

    /**
     * Reads tabId, tabName, url and showGeneralize in exactly the order writeToParcel writes them;
     * adding or reordering a field means changing both methods together, or values land in the
     * wrong fields.
     */
    public MenuBean(Parcel in) {
        tabId = in.readString();
        tabName = in.readString();
        url = in.readString();
        showGeneralize = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabId);
        dest.writeString(tabName);
        dest.writeString(url);
        dest.writeString(showGeneralize);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

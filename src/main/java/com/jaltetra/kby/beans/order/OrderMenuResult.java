/*
 * Response holder whose datas list holds MenuBean tab entries. The nested DatasBean has the same
 * four string fields and the same Parcel layout, but datas is typed to MenuBean, not to this
 * nested class.
 */
package com.jaltetra.kby.beans.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class OrderMenuResult extends BaseResult {


    public static class DatasBean implements Parcelable {

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        public String tabId;

        public String tabName;
        public String url;

        public String showGeneralize;


        /**
         * Reads the strings in the same sequence writeToParcel writes them; the two methods must
         * stay in step or fields shift on unparceling.
         */
        public DatasBean(Parcel in) {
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

    /**
     * Elements are MenuBean, not the nested DatasBean above.
     */
    public List<MenuBean> datas;
}

/*
 * Response carrying one user's phone, name and picture.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

public class EduBarTopResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String phone;
        public String name;
        public String pic;
    }
}

/*
 * Result type whose datas describes one birthday card: the user, birthday, picture, blessing text
 * and a reward with type, detail and jump link.
 */
package com.jaltetra.kby.beans.home;

import com.jaltetra.kby.beans.BaseResult;

public class BirthdayCardResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String id;
        public String userId;
        public String birthday;
        public String employeeUser;
        public String pictureUrl;
        public String rewardType;
        public String blessing;
        public String rewardDetail;
        public String rewardJumpLink;
        public String userName;
    }
}

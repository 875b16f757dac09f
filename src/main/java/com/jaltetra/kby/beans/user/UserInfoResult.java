/*
 * Response whose datas field carries the user's login data as a UserInfoBeanDatas.
 */
package com.jaltetra.kby.beans.user;

import com.jaltetra.kby.beans.BaseResult;

public class UserInfoResult extends BaseResult {
    //用户登陆信息
    public UserInfoBeanDatas datas;
}

/*
 * Response whose datas field carries the user's login data as a UserInfoDatas.
 */
package com.jaltetra.kby.beans.user;

import com.jaltetra.kby.beans.BaseResult;

import userinfo.UserInfoDatas;

public class UserInfoResult extends BaseResult {
    //用户登陆信息
    public UserInfoDatas datas;
}

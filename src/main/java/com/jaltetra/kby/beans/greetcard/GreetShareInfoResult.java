/*
 * Result type whose datas holds what a shared greeting card needs: share URL, greeting text, small
 * picture and title.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

//分享祝福卡片信息结果
public class GreetShareInfoResult extends BaseResult {
    public DatasBean datas;

    public static class DatasBean {

        public String shareUrl;
        public String greetWord;
        public String pictureSmallUrl;
        public String title;
    }
}

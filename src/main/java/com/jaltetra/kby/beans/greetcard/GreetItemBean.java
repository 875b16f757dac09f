/*
 * One greeting card list entry extending BaseResult, with template, draft, status and picture
 * fields.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

public class GreetItemBean extends BaseResult {
    public String updateTime;
    public String title;
    public String index;
    public String pictureSmallUrl;
    /**
     * Starts false for every new item; it is the only field here with an initializer.
     */
    public boolean isSelected = false;
    public String draftId;
    public String templateId;
    public String hasVoice;
    public String hasWord;
    public String status;
    public String menuName;
    public String pictureUrl;
}

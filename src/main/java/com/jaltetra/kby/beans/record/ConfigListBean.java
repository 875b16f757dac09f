/*
 * Configuration for one recording step: text, speech and question content, keyword lists, role and
 * identity settings, layout and URLs. The getters turn an empty or null field into "", and the
 * keyword helpers join keyword and exitKeyword into one string or list.
 */
package com.jaltetra.kby.beans.record;

import android.text.TextUtils;

import app.dimen.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigListBean {

    public String id;
    public String title;
    public String order;
    public String content;
    public String question;
    public String ttsContent;
    public List<String> exitKeyword;

    public String personId;
    public String companyId;
    public String roleType;
    public String side;
    public String idType;

    public String backUrl;
    public String tip;
    public String endPage;
    public String forceCheck;
    public String showIdCard;
    public String condType;
    public String condVal;
    public String webUrl;
    public String fontUrl;
    public String showSignTrack;
    public String displayType;
    public String needProcess;

    public List<String> keyword;


    public String layout;

    public String nextBtnTxt;

    public String matchType;

    public String meetingLayout;
    public String meetingUrl;
    public String closeSpeak;
    public String audioUrl;

    /**
     * Like the other simple getters below, this returns "" in place of a null or empty value, so
     * callers can use the result without a null check.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getQuestion() {
        return TextUtils.isEmpty(question) ? "" : question;
    }

    public String getTtsContent() {
        return TextUtils.isEmpty(ttsContent) ? "" : ttsContent;
    }

    /**
     * Joins keyword with commas, then appends "/" and the comma-joined exitKeyword, each part only
     * when CollectionUtil.isListEmpty is false. For example, keyword [a,b] and exitKeyword [x,y]
     * give "a,b/x,y", and an empty keyword list with exitKeyword [x] gives "/x".
     */
    public String getKeyword() {
        String keywordText = "";
        if (!CollectionUtil.isListEmpty(keyword)) {
            keywordText = keyword.get(0);
            for (int i = 1; i < keyword.size(); i++) {
                keywordText = keywordText.concat(",").concat(keyword.get(i));
            }
        }
        if (!CollectionUtil.isListEmpty(exitKeyword)) {
            keywordText += "/" + exitKeyword.get(0);
            for (int i = 1; i < exitKeyword.size(); i++) {
                keywordText = keywordText.concat(",").concat(exitKeyword.get(i));
            }
        }
        return keywordText;
    }

    /**
     * Returns a new list holding keyword items first and exitKeyword items after, so changes to it
     * do not touch the fields.
     */
    public List<String> getKeywordList() {
        List<String> keywordList = new ArrayList<>();
        if (!CollectionUtil.isListEmpty(this.keyword))
            keywordList.addAll(this.keyword);
        if (!CollectionUtil.isListEmpty(exitKeyword))
            keywordList.addAll(exitKeyword);
        return keywordList;
    }

    /**
     * Counts the characters of the "/"-led exit part that getKeyword appends. exitKeyword [x,y]
     * joins to "x,y", length 3, plus 1 for the slash, giving 4. Returns 0 when there are no exit
     * keywords, just as getKeyword then appends nothing.
     */
    public int getExitKeywordLength() {
        if (!CollectionUtil.isListEmpty(exitKeyword)) {
            String exitKeywords = exitKeyword.get(0);
            for (int i = 1; i < exitKeyword.size(); i++) {
                exitKeywords = exitKeywords.concat(",").concat(exitKeyword.get(i));
            }
            return exitKeywords.length() + 1;
        }
        return 0;
    }

    public String getPersonId() {
        return TextUtils.isEmpty(personId) ? "" : personId;
    }

    public String getRoleType() {
        return TextUtils.isEmpty(roleType) ? "" : roleType;
    }

    public String getSide() {
        return TextUtils.isEmpty(side) ? "" : side;
    }

    public String getIdType() {
        return TextUtils.isEmpty(idType) ? "" : idType;
    }

    public String getTip() {
        return TextUtils.isEmpty(tip) ? "" : tip;
    }

    public String getWebUrl() {
        return TextUtils.isEmpty(webUrl) ? "" : webUrl;
    }

    /**
     * Unlike the other getters, this falls back to a fixed button label instead of "" when
     * nextBtnTxt is empty.
     */
    public String getNextBtnTxt() {
        return TextUtils.isEmpty(nextBtnTxt) ? "下一步" : nextBtnTxt;
    }

}

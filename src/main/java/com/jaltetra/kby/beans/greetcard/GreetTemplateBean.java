/*
 * Plain holder for one greeting template, with voiceSeconds its only int field;
 * GreetTemplateResult uses it directly as its datas.
 */
package com.jaltetra.kby.beans.greetcard;

//祝福模板信息
public class GreetTemplateBean {

    public String id;
    public String menuId;
    public int voiceSeconds;
    public String voiceUrl;
    public String pictureUrl;
    public String voice;
    public String templateId;
    public String greetName;
    public String greetWord;
    public String draftId;
    public String showName;
    public String showPhone;
}

/*
 * Result type whose datas returns the draftId and id after a greeting draft is saved.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

//保存祝福模板接口返回结果
public class GreetSaveDraftResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String draftId;
        public String id;
    }
}

/*
 * Result type that reuses GreetTemplateBean directly as its datas payload.
 */
package com.jaltetra.kby.beans.greetcard;

import com.jaltetra.kby.beans.BaseResult;

//祝福模板详情信息返回结果
public class GreetTemplateResult extends BaseResult {

    public GreetTemplateBean datas;


}

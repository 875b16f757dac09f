/*
 * Wraps a list of ReportCommentBean reasons as datas on top of BaseResult.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class ReportCommentResult extends BaseResult {

    public List<ReportCommentBean> datas;
}

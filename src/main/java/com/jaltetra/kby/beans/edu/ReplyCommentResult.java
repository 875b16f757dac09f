/*
 * Wraps a single ReplyCommentBean as datas on top of BaseResult.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

public class ReplyCommentResult extends BaseResult {

    public ReplyCommentBean datas;
}

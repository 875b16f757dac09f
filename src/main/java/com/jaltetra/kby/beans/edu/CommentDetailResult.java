/*
 * Response wrapper whose payload is a single comment detail.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

public class CommentDetailResult extends BaseResult {

    public CommentDetailBean datas;
}

/*
 * Response for comment replies: a total count next to the list of reply entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class CommentReplyResult extends BaseResult {

    public BodyBean datas;

    public static class BodyBean {
        public int total;
        public List<CommentReplyBean> list;
    }
}

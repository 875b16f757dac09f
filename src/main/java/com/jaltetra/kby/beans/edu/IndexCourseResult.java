/*
 * Response whose payload is a plain list of index course entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class IndexCourseResult extends BaseResult {

    public List<IndexCourseListBean> datas;
}

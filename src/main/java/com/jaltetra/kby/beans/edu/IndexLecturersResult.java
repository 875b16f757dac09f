/*
 * Response whose payload is a plain list of lecturer banner entries.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

import java.util.List;

public class IndexLecturersResult extends BaseResult {

    public List<LecturerBannerBean> datas;
}

/*
 * Response wrapper whose payload is one LecturerDetailBean.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;


public class LecturerDetailResult  extends BaseResult {

    public LecturerDetailBean datas;

}

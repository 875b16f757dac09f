/*
 * Carries the unfollow response as a plain int datas, defaulting to 0.
 */
package com.jaltetra.kby.beans.edu;

import com.jaltetra.kby.beans.BaseResult;

public class lecturerCancelFocusResult extends BaseResult {

    public int datas;
}

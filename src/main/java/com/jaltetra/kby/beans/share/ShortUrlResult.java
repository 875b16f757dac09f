/*
 * Response whose datas field holds the shortened link as a plain string.
 */
package com.jaltetra.kby.beans.share;

import com.jaltetra.kby.beans.BaseResult;

public class ShortUrlResult extends BaseResult {
    //类型为string 内容为短链接
    public String datas;
}

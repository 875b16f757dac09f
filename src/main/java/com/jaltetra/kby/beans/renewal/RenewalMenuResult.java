/*
 * Response carrying a list of menu beans in datas beside BaseResult's shared fields.
 */
package com.jaltetra.kby.beans.renewal;

import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.order.MenuBean;

import java.util.List;

public class RenewalMenuResult extends BaseResult {
    public List<MenuBean> datas;
}

package com.jaltetra.kby.views.pickerview.wheelview.interfaces;

/**
 * 描述： 任意地方都可以使用 PickerView 的接口
 */

public interface IPickerViewData {
    /**
     * Text a picker row shows for this object.
     */
    String getPickerViewText();
}

/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): told when "original image" is
 * toggled. The system picker has no such switch, so it is never called.
 */
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}

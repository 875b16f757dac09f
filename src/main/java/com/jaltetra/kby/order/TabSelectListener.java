/*
 * Keeps the title bar's right icon in step with the selected order tab. On each selection it reads
 * showGeneralize from the activity's menuList at that position, showing the icon for "1" and
 * hiding it for any other value. Reselection does nothing, and clicks are never intercepted.
 */
package com.jaltetra.kby.order;

import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    private final OrderIndexWebActivity activity;

    public TabSelectListener(OrderIndexWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        if (TextUtils.equals(activity.menuList.get(position).showGeneralize, "1")) {
            OrderIndexWebActivity.getBinding(activity).orderWebTitle.setTitleRightVisible(View.VISIBLE);
        } else {
            OrderIndexWebActivity.getBinding(activity).orderWebTitle.setTitleRightVisible(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    public boolean interceptClick(int position) {
        return false;
    }
}

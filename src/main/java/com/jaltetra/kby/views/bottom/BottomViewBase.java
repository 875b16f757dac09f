/*
 * Declares the shared contract for bottom bar views: setData, which takes a lifecycle transformer,
 * the selected index, the component attributes and the tab list, plus showing and hiding
 * back-to-top. The listener setters store callbacks in private fields, so subclasses cannot read
 * them directly.
 */
package com.jaltetra.kby.views.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.List;

public abstract class BottomViewBase extends FrameLayout {
    private List<ContentBean.ChildrenBean> mData;
    private IOnBottomViewClickCallBack onViewClickCallBack;
    private IOnViewReClickCallBack onViewReClickCallBack;
    private IInsertDataCallBack insertDataCallBack;
    public BottomViewBase(@NonNull Context context) {
        super(context);
    }

    /**
     * Subclasses receive a lifecycle provider together with the selected index, the component
     * attributes and the tab list.
     */
    public abstract void setData(LifecycleTransformer lifecycleProvider, int selectPosition, AttrBean attr, List<ContentBean.ChildrenBean> children);

    /**
     * Implementations switch the back-to-top state off; showBackToTop switches it on, and this
     * class enforces no order between them.
     */
    public abstract void hintBackToTop();

    public abstract void showBackToTop();

    public void setInsertDataCallBack(IInsertDataCallBack insertDataCallBack) {
        this.insertDataCallBack = insertDataCallBack;
    }

    public void setOnViewClickCallBack(IOnBottomViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    public void setOnViewReClickCallBack(IOnViewReClickCallBack onViewReClickCallBack) {
        this.onViewReClickCallBack = onViewReClickCallBack;
    }

    public BottomViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomViewBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

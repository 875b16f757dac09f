/*
 * Builds the profile header: it inflates a bound layout into this FrameLayout and fills the
 * avatar, name and a status line from the shared user session. All constructors chain to the
 * three-argument one, which inflates the layout, fills the views and then adds the root.
 * refreshData runs the same fill again so callers can reread the session after it changes. The
 * status line becomes clickable only if a listener was stored before a fill runs.
 */
package com.jaltetra.kby.views.center;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.UserSession;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ViewCenterTopBinding;
import com.jaltetra.kby.util.GlideUtil;

/**
 * @Description: 个人中心头像区域
 */
public class CenterViewTop extends FrameLayout {

    private android.content.Context mContext;
    private ViewCenterTopBinding mViewBinding;
    /**
     * Attached to the status line only inside initData, and only on the "1" auth-status branch.
     * The constructor's fill runs before any setter can be called, so set this before calling
     * refreshData.
     */
    private View.OnClickListener completeInfoClick;

    public CenterViewTop(@NonNull Context context) {
        this(context, null);
    }

    public CenterViewTop(@NonNull Context context, @Nullable android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterViewTop(@NonNull Context context, @Nullable android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    private void initData() {
        GlideUtil.loadImage(UserSession.getInstance().getHeadImage(), mViewBinding.ivAvatar, R.drawable.user_img);
        mViewBinding.tvName.setText(UserSession.getInstance().getUserName());
        if (TextUtils.equals(UserSession.getInstance().getAuthStatus(), "1")) {
            mViewBinding.tvInfo.setText(UserSession.getInstance().getPhone().concat("完善信息"));
            if(completeInfoClick!=null){
                mViewBinding.tvInfo.setOnClickListener(completeInfoClick);
            }
        } else {
            mViewBinding.tvInfo.setText(UserSession.getInstance().getPhone());
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        mViewBinding = ViewCenterTopBinding.inflate(LayoutInflater.from(context), this, false);
        initData();
        addView(mViewBinding.getRoot());
    }

    public void refreshData() {
        initData();

    }

    public void setCompleteInfoClick(View.OnClickListener completeInfoClick){
        this.completeInfoClick = completeInfoClick;
    }

}

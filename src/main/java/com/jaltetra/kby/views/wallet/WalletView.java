/*
 * Shows a personal-center wallet card: a tappable title with an eye icon whose state follows the
 * data's showIncome flag, and a one-row grid of wallet fields. setTitle supplies the name used in
 * tracking events, setDataReal stores the wallet data and builds the grid, and the callback
 * setters attach click handlers that read walletStatus and the stored data at tap time. Taps pass
 * the current eye status and URLs to WalletViewHelper callbacks alongside tracking events, while
 * the eye state itself is changed through setDrawableRightOpen and setDrawableRightClose.
 */
package com.jaltetra.kby.views.wallet;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.WalletBean;
import com.jaltetra.kby.beans.home.WalletResult;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.DensityUtil;
import app.dimen.CollectionUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.analytics.StatisticsTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class WalletView extends FrameLayout {

    private View clTopLayout, topLine;
    private TextView tvTitle, tvNext;
    private RecyclerView rvWalletView;

    private Context mContext;
    private WalletAdapter walletAdapter;
    private WalletViewHelper.WalletDetailCallBack detailCallBack;
    private WalletViewHelper.WalletStatusCallBack walletStatusCallBack;

    /**
     * Null until setDataReal receives a non-empty field list; the latest accepted data is what the
     * click handlers read.
     */
    private WalletResult.DatasBean walletData;
    private List<ContentBean.ChildrenBean> mDatas;
    /**
     * Set by setTitle and copied into every tracking event, so it stays null in events fired
     * before setTitle runs.
     */
    private String assemblyName;

    /**
     * wallet status
     * 0 eye close
     * 1 eye open
     * -1 statue changing
     */
    public static final int EYE_STATUE_REQUESTING = -1;
    public static final int EYE_CLOSE = 0;
    public static final int EYE_OPEN = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface WalletEyeStatus {

    }
    /**
     * close the eye
     */
    public int walletStatus = EYE_CLOSE;

    public WalletView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public WalletView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WalletView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called by every constructor; inflates view_wallet attached to this frame and keeps
     * references to the children the setters use.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_wallet, this, true);
        clTopLayout = view.findViewById(R.id.clTopLayout);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvNext = view.findViewById(R.id.tvNext);
        rvWalletView = view.findViewById(R.id.rvWalletView);
        topLine = view.findViewById(R.id.topLine);
    }

    private OnAttachedToWindow onAttachedToWindow;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener runs after the superclass has finished attaching, and only if one has been
        // set.
        if (onAttachedToWindow != null) {
            onAttachedToWindow.onAttachedToWindow();
        }
    }

    public void setOnAttachedToWindow(OnAttachedToWindow listener) {
        this.onAttachedToWindow = listener;
    }

    public interface OnAttachedToWindow {
        public void onAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only gaining focus notifies the listener; losing focus is ignored.
        if (hasWindowFocus) {
            if (onWindowFocusChange != null) {
                onWindowFocusChange.windowFocusChange();
            }
        }
    }
    public interface OnWindowFocusChange {
        public void windowFocusChange();
    }

    public void setOnWindowFocusChange(OnWindowFocusChange listener) {
        this.onWindowFocusChange = listener;
    }

    private OnWindowFocusChange onWindowFocusChange;

    public void setDetailCallBack(WalletViewHelper.WalletDetailCallBack callBack) {
        this.detailCallBack = callBack;
        // walletData is only assigned in setDataReal; a tap before any data has been set does
        // nothing.
        clTopLayout.setOnClickListener(v -> {
            if (walletData == null) return;
            // false tells the callback this is the header tap rather than the last grid item, and
            // the current eye status is passed with it.
            detailCallBack.detailCallBack(false,walletStatus,
                    walletData.setPasswordUrl,walletData.detailUrl);
            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = assemblyName;
            sensorBean.elementName = "查看详情";
            sensorBean.relatedUrl = walletData.detailUrl;
            sensorBean.sourceModule = "个人中心";
            StatisticsTracker.trackPersonalCenterElementClick(mContext, sensorBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setOnWalletStatusClick(WalletViewHelper.WalletStatusCallBack callBack) {
        this.walletStatusCallBack = callBack;
        // Reports the status from before the tap and does not flip it; the tracking name likewise
        // describes that earlier state, so EYE_CLOSE logs the closed-eye label.
        this.tvTitle.setOnClickListener(v -> {
            HomeSensorBean sensorBean = new HomeSensorBean();
            sensorBean.assemblyName = assemblyName;
            if (walletStatus == EYE_CLOSE) {
                sensorBean.elementName = "钱包闭眼";
            } else {
                sensorBean.elementName = "钱包睁眼";
            }
            sensorBean.sourceModule = "个人中心";
            StatisticsTracker.trackPersonalCenterElementClick(mContext, sensorBean);
            walletStatusCallBack.callBackStatus(walletStatus,
                    walletData == null ? null : walletData.setPasswordUrl);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    public void setDataReal(WalletResult.DatasBean datas) {
        // Null data or an empty field list is ignored and leaves any earlier data and grid in
        // place; this also keeps the span count below from being zero, which GridLayoutManager
        // rejects.
        if (datas == null || CollectionUtil.isListEmpty(datas.fieldList)) return;
        walletData = datas;
        // showIncome sets the eye state each time data arrives, overriding any state set before.
        if (datas.showIncome) {
            setDrawableRightOpen();
        } else {
            setDrawableRightClose();
        }
        // One column per field puts every field in a single row, so three fields give three equal
        // columns.
        rvWalletView.setLayoutManager(new GridLayoutManager(getContext(), datas.fieldList.size()));
        // A new adapter is created on each call, replacing the previous one and its click
        // listener.
        walletAdapter = new WalletAdapter(datas.fieldList);
        rvWalletView.setAdapter(walletAdapter);
        walletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter,
                                    @NonNull View view, int position) {
                WalletBean item = (WalletBean) baseQuickAdapter.getData().get(position);
                // Compares with the list captured from this call, so with four fields only
                // position 3 counts as last.
                boolean isLastItem = position == datas.fieldList.size() - 1;
                // Without a detail callback the tap does nothing, and no tracking event is sent
                // either.
                if (detailCallBack != null) {
                    HomeSensorBean sensorBean = new HomeSensorBean();
                    sensorBean.assemblyName = assemblyName;
                    sensorBean.elementName = item.fileDesc;
                    sensorBean.relatedUrl = item.detailUrl;
                    sensorBean.sourceModule = "个人中心";
                    StatisticsTracker.trackPersonalCenterElementClick(mContext, sensorBean);
                    detailCallBack.detailCallBack(isLastItem, walletStatus,walletData.setPasswordUrl,item.detailUrl);
                }
            }
        });
    }


    public void setDrawableRightOpen() {
        walletStatus = EYE_OPEN;
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.personal_eye_open, 0);
    }

    public void setDrawableRightClose() {
        walletStatus = EYE_CLOSE;
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.personal_eye_close, 0);
    }

    public WalletView setTitle(@ColorInt int textColor,AttrBean attrBean,boolean bold,boolean italic,boolean underline) {
        int textStyle= Typeface.NORMAL;
        // Bold and italic together map to BOLD_ITALIC; with neither the title stays NORMAL, always
        // in the sans-serif family.
        if(italic&&bold){
            textStyle=Typeface.BOLD_ITALIC;
        }else if(italic){
            textStyle=Typeface.ITALIC;
        }else if(bold){
            textStyle=Typeface.BOLD;
        }
        tvTitle.setTypeface(Typeface.SANS_SERIF,textStyle);
        if(underline){
            // setFlags replaces every paint flag with underline plus anti-aliasing, while the
            // other branch clears only the underline bit and keeps the rest.
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else{
            tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // Zero keeps the current color, so a fully transparent color cannot be set through this
        // method.
        if(textColor!=0){
            tvTitle.setTextColor(textColor);
        }
        // An empty component name keeps the title text already shown, yet assemblyName is still
        // overwritten with it; attrBean must not be null.
        if(!TextUtils.isEmpty(attrBean.componentName))
            tvTitle.setText(attrBean.componentName);
        assemblyName=attrBean.componentName;
        return this;
    }

    /**
     * Only edits the given params and does not assign them to a view. Style "2" gives a 5dp top
     * margin, "3" shows the top line, and "1" or any other value gives no margin and no line; a
     * null style throws NullPointerException from the string switch.
     */
    public void setMarginTop(String topStyle,ViewGroup.MarginLayoutParams marginLayoutParams){
        switch (topStyle){
            case "1":
                marginLayoutParams.topMargin=0;
                setTopLineVisible(View.GONE);
                break;
            case "2":
                setTopLineVisible(View.GONE);
                marginLayoutParams.topMargin=DensityUtil.dp2px(mContext,5);
                break;
            case "3":
                marginLayoutParams.topMargin=0;
                setTopLineVisible(View.VISIBLE);
                break;
            default:
                marginLayoutParams.topMargin=0;
                setTopLineVisible(View.GONE);
                break;
        }
    }

    public void setTopLineVisible(int vis){
        topLine.setVisibility(vis);
    }
}

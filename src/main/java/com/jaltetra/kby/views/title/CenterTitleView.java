/*
 * Title bar with a left icon and two right icons, each with a small badge, whose background fades
 * in as the page scrolls. setDefaultBGColor sets the color and makes it fully transparent.
 * setBackgroundAlpha then maps the scroll offset across a 165dp zone to alpha 0 to 255. At the
 * zone's midpoint it switches the icon set and the color of the titleBar passed in.
 * currentScrollStatus stops the top and bottom states from being applied again on every event.
 * Icons come from resource IDs stored by setImageDefault and setImageSelect, and the fade zone
 * loads them. A background must exist before scrolling starts, because it is dereferenced with no
 * null check.
 */
package com.jaltetra.kby.views.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;

import app.dimen.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.colorlog.LogUtils;

public class CenterTitleView  extends BaseTitleBar {

    /**
     * Limits currentScrollStatus to three states: transparent at the top, fading, or opaque past
     * the zone.
     */
    @IntDef({STATUS_0, STATUS_SCROLL, STATUS_255})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollStatus {}
    public static final int STATUS_0      =  0 ;
    public static final int STATUS_SCROLL =  1 ;
    public static final int STATUS_255    =  2 ;

    /**
     * Starts at 0, which equals STATUS_0. A first call at scroll 0 therefore leaves the background
     * alone, and setDefaultBGColor has already made it transparent.
     */
    @ScrollStatus
    private int currentScrollStatus;

    private int imgDefaultLeftRes;
    private int imgDefaultRightFirstRes;
    private int imgDefaultRightSecondRes;
    private int imgSelectLeftRes;
    private int imgSelectRightFirstRes;
    private int imgSelectRightSecondRes;
    /**
     * Length in pixels of the scroll distance over which the background fades in. It is set from
     * 165dp in initView.
     */
    private int topHeight;
    public  int bgColor;

    private ImageView ivTitleLeft;
    private TextView tvTitleLeftSub;
    private ImageView ivTitleRightFirst;
    private TextView tvTitleRightFirstSub;
    private ImageView ivTitleRightSecond;
    private TextView tvTitleRightSecondSub;
    private View rlTitleLeft;
    private View rlTitleRightFirst;
    private View rlTitleRightSecond;
    private View titleBottomLine;


    public CenterTitleView(@NonNull Context context) {
        this(context,null);
    }

    public CenterTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTitleView(@NonNull Context current, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(current, attrs, defStyleAttr);
    }


    /**
     * Badge styles: "2" and "3" make a pill 14dp high with 7dp corners and a 14dp minimum width,
     * so one character gives a circle and longer text stretches it. "4" makes an empty 8dp dot
     * with 4dp corners. Any other code hides the badge but keeps its space. A textColor of 0 keeps
     * the background's current color. The background must be a GradientDrawable, or the cast
     * throws.
     */
    private void setSubState(TextView tv, String status,@ColorInt int textColor,boolean textBold,boolean textItalic,boolean isUnderlin) {

        switch (status) {
            case "2":           //--- 数量角标，宽度自适应
            case "3":
                GradientDrawable badgeDrawable = (GradientDrawable) tv.getBackground();
                if (textColor != 0){
                    badgeDrawable.setColor(textColor );
                }
                badgeDrawable.setCornerRadius(DensityUtil.dpToPx(mContext,7));
                tv.setMinWidth(DensityUtil.dpToPx(mContext,14)) ;
                tv.getLayoutParams().height = DensityUtil.dpToPx(mContext,14) ;
                tv.setBackground(badgeDrawable);
                if (textItalic && textBold) {
                    tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                } else if (textItalic) {
                    tv.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                } else if (textBold) {
                    tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                } else {
                    tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
                if(isUnderlin) {
                    // Replaces all paint flags with underline plus antialias, not just adding the
                    // underline bit.
                    tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    // Clears only the underline bit and leaves the other paint flags as they are.
                    tv.setPaintFlags(tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                break;

            case "4":           //--- 圆点 8dp
                tv.setText("");
                GradientDrawable dotDrawable = (GradientDrawable) tv.getBackground();
                if (textColor != 0){
                    dotDrawable.setColor(textColor);
                }
                dotDrawable.setCornerRadius(DensityUtil.dpToPx(mContext,4));
                tv.getLayoutParams().width = DensityUtil.dpToPx(mContext,8);
                tv.getLayoutParams().height = DensityUtil.dpToPx(mContext,8);
                tv.setBackground(dotDrawable);
                break;
            default:
                tv.setVisibility(View.INVISIBLE);
                break;
        }
    }


    @Override
    public void initView(Context current, AttributeSet attrs) {
        View view  = View.inflate(current, R.layout.view_titlebar_center, this);
        // mContext is already set, because BaseTitleBar assigns it before calling initView.
        topHeight = DensityUtil.dpToPx(mContext,165);
        rlTitleLeft = view.findViewById(R.id.rlTitleLeft);
        ivTitleLeft = view.findViewById(R.id.ivTitleLeft);
        if(TextUtils.equals("T0003", "T0001")) {
            rlTitleLeft.setVisibility(View.VISIBLE);
        }else {
            rlTitleLeft.setVisibility(View.GONE);
        }

        tvTitleLeftSub = view.findViewById(R.id.tvTitleLeftSub);
        rlTitleRightFirst = view.findViewById(R.id.rlTitleRightFirst);
        ivTitleRightFirst = view.findViewById(R.id.ivTitleRightFirst);
        tvTitleRightFirstSub = view.findViewById(R.id.tvTitleRightFirstSub);
        rlTitleRightSecond = view.findViewById(R.id.rlTitleRightSecond);
        ivTitleRightSecond = view.findViewById(R.id.ivTitleRightSecond);
        tvTitleRightSecondSub = view.findViewById(R.id.tvTitleRightSecondSub);
        titleBottomLine = view.findViewById(R.id.titleBottomLine);

    }


    /**
     * Scroll at or below 0 means fully transparent, up to topHeight means a proportional fade, and
     * beyond it means opaque. For example, at density 3, topHeight is 495px: scroll 200 gives
     * int(255*200/495)=103, which selects the default icons and colorAccent, and scroll 300 gives
     * 154, which is above 128 and selects the alternate icons and colorPrimary.
     */
    public void setBackgroundAlpha(Activity current, int scrollHeightPx, View titleBar) {
        if(titleBar == null){
            return;
        }

        //控制渐变
        LogUtils.logInfo("scrollY",scrollHeightPx + "");

        // Resets to transparent only when not already in STATUS_0, so repeated scroll events at
        // the top do nothing.
        if(scrollHeightPx <= 0) {
            // 设置为透明
            if(currentScrollStatus != STATUS_0){
                currentScrollStatus = STATUS_0;
                //当滚动到最顶部设置bar为透明
                getBackground().mutate().setAlpha(0);
            }
        }else if(scrollHeightPx > 0 && scrollHeightPx <= topHeight ) {
            // Unlike the two ends, this branch runs in full on every scroll event inside the zone.
            currentScrollStatus = STATUS_SCROLL;
            //设置为渐变
            int progress = (int) (255 * (scrollHeightPx / (float) topHeight));
            LogUtils.logInfo("progress",progress + "");
            if(progress > 128) {
                titleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, imgSelectLeftRes));
                ivTitleRightFirst.setImageDrawable(ContextCompat.getDrawable(mContext, imgSelectRightFirstRes));
                ivTitleRightSecond.setImageDrawable(ContextCompat.getDrawable(mContext, imgSelectRightSecondRes));
            } else {
                titleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultLeftRes));
                ivTitleRightFirst.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightFirstRes));
                ivTitleRightSecond.setImageDrawable(ContextCompat.getDrawable(mContext, imgDefaultRightSecondRes));
            }
            // Alpha is applied to this view's own background, and mutate keeps the change from
            // reaching other users of the same drawable. The color above goes to titleBar, which
            // may be a different view.
            getBackground().mutate().setAlpha(progress);
        }else if(scrollHeightPx > topHeight ) {
            // Forces full opacity only once after leaving the fade zone or jumping straight from
            // the top past topHeight.
            if(currentScrollStatus != STATUS_255){
                // Icons and titleBar color are not touched past the zone. A jump from the top
                // straight past topHeight keeps whichever icons were last set.
                currentScrollStatus = STATUS_255;
                // 超过渐变区域，设置为不透明
                getBackground().mutate().setAlpha(255);
            }
        };
    }

    /**
     * A color of 0 means white. Alpha is then set to 0, so the bar starts transparent, matching
     * the initial STATUS_0.
     */
    public void setDefaultBGColor(@ColorInt int bgColor) {

        if(bgColor != 0) {
            this.setBackgroundColor(bgColor);
        } else {
            this.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }
        getBackground().mutate().setAlpha(0);
    }

    /**
     * Stores the IDs for the fade branch and shows these icons right away.
     */
    public void setImageDefault(@DrawableRes int imgDefaultLeftRes,@DrawableRes int imgDefaultRightFirstRes,@DrawableRes int imgDefaultRightSecondRes) {

        this.imgDefaultLeftRes = imgDefaultLeftRes;
        this.imgDefaultRightFirstRes = imgDefaultRightFirstRes;
        this.imgDefaultRightSecondRes = imgDefaultRightSecondRes;

        ivTitleLeft.setImageDrawable(ContextCompat.getDrawable(mContext,imgDefaultLeftRes));
        ivTitleRightFirst.setImageDrawable(ContextCompat.getDrawable(mContext,this.imgDefaultRightFirstRes));
        ivTitleRightSecond.setImageDrawable(ContextCompat.getDrawable(mContext,this.imgDefaultRightSecondRes));
    }

    /**
     * Only stores the IDs. They are loaded once the fade progress passes 128.
     */
    public void setImageSelect(@DrawableRes int imgSelectLeftRes,@DrawableRes int imgSelectRightFirstRes,@DrawableRes int imgSelectRightSecondRes) {
        this.imgSelectLeftRes = imgSelectLeftRes;
        this.imgSelectRightFirstRes = imgSelectRightFirstRes;
        this.imgSelectRightSecondRes = imgSelectRightSecondRes;
    }

    public void setImageOnClickListener(View.OnClickListener topLeftListener, View.OnClickListener topRightFirstListener, View.OnClickListener topRightSecondListener) {

        rlTitleLeft.setOnClickListener(topLeftListener);
        rlTitleRightFirst.setOnClickListener(topRightFirstListener);
        rlTitleRightSecond.setOnClickListener(topRightSecondListener);
    }



    /**
     * Empty text or "0" hides the badge, values above 99 show "99+", and other numbers show as
     * given (for example "150" becomes "99+" and "7" stays "7"). Non-numeric text throws
     * NumberFormatException. A shown badge gets the orange style "3" pill.
     */
    public void setRightTextSub(String rightText){
        if(TextUtils.isEmpty(rightText) || Integer.parseInt(rightText)== 0){
            tvTitleRightFirstSub.setVisibility(View.GONE);
        }else {
            if(Integer.parseInt(rightText) > 99){
                rightText = "99+";
            }
            tvTitleRightFirstSub.setText(rightText);
            tvTitleRightFirstSub.setVisibility(View.VISIBLE);
            setSubState(tvTitleRightFirstSub,"3", ContextCompat.getColor(mContext,R.color.orange_FC9B1D),false,false,false);
        }
    }

    @Override
    public void setTopLineVisible(int visibility) {
        // The bottom line is the divider that the inherited setMarginTop shows or hides.
        titleBottomLine.setVisibility(visibility);
    }
}

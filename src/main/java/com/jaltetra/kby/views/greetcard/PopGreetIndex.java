/*
 * Popup that shows a four-column grid of greeting-card menu entries and forwards taps to an
 * OnItemClickListener. The constructor inflates the content view. When a list is given, it builds
 * the grid through initMenuList and sets a transparent background, outside touch and the pop-menu
 * animation. setMenuList reruns initMenuList with a new list.
 */
package com.jaltetra.kby.views.greetcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.greetcard.GreetMenuResult;
import com.jaltetra.kby.views.poster.PosterMenuDecoration;
import com.jaltetra.kby.views.poster.WrapHeightGridLayoutManager;

import app.dimen.DensityUtil;

import java.util.List;

public class PopGreetIndex extends PopupWindow {

    private Activity activity;
    private View mainView;

    private LinearLayout llList;
    private RecyclerView rvPosterMenu;
    private GreetIndexMenuAdapter menuAdapter;
    private OnItemClickListener onItemClickListener;
    private int currentIndex;
    private boolean saveSelectedStatus = true;// 是否保存选择的菜单

    private int touchSlop;

    public PopGreetIndex(Activity activity, List<GreetMenuResult.DatasBean> menuList, OnItemClickListener onItemClickListener) {
        super(activity);
        this.activity = activity;
        mainView = LayoutInflater.from(activity).inflate(R.layout.popwin_poster_index, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(mainView);
        this.onItemClickListener = onItemClickListener;
        // With a null list the constructor stops here, so the background, outside touch, animation
        // and touchSlop stay unset even if setMenuList is called later.
        if (menuList == null) {
            return;
        }
        initMenuList(activity, menuList);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        //设置动画
        this.setAnimationStyle(R.style.Anim_PopMenu);
        // Scaled touch slop: the distance in pixels a touch may move before the platform treats it
        // as a drag.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

    }





    private void initMenuList(Activity activity, List<GreetMenuResult.DatasBean> menuList) {
        rvPosterMenu = mainView.findViewById(R.id.rvPosterMenu);

        WrapHeightGridLayoutManager posterMenuManager = new WrapHeightGridLayoutManager(activity, 4, RecyclerView.VERTICAL, false);
        rvPosterMenu.setLayoutManager(posterMenuManager);
        if (rvPosterMenu.getItemDecorationCount() == 0) {
            rvPosterMenu.addItemDecoration(new PosterMenuDecoration(DensityUtil.dp2px(activity, 10)));
        }
        menuAdapter = new GreetIndexMenuAdapter(menuList);
        rvPosterMenu.setAdapter(menuAdapter);
        // The lambda reads the onItemClickListener field at tap time, so a listener set later
        // through setOnItemClickListener also applies to the current adapter; position is the
        // index in the list last passed in.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * view is the tapped item view and position is its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Each call builds a new adapter; the PosterMenuDecoration is added to the RecyclerView
     * only once, so repeated calls keep the same spacing.
     */
    public void setMenuList(List<GreetMenuResult.DatasBean> menuList) {
        initMenuList(activity, menuList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCurrentIndex(int currentIndex) {

    }


    public void setSaveSelectedStatus(boolean saveSelectedStatus) {
        this.saveSelectedStatus = saveSelectedStatus;
    }

}

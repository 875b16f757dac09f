/*
 * A full-width, content-height PopupWindow that shows poster menu entries in a four-column grid
 * and passes taps to an OnItemClickListener with the tapped view and position. The constructor
 * inflates the layout and builds the grid, and setMenuList rebuilds it with a new adapter over
 * another list. Taps go through the listener field, so the listener may be swapped after
 * construction.
 */
package com.jaltetra.kby.views.poster;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dimen.DensityUtil;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.poster.PosterMenuResult;

import java.util.List;

public class PopPosterIndex extends PopupWindow {
    private Activity activity;
    private PosterIndexMenuAdapter menuAdapter;
    private int touchSlop;

    //是否保存之前的选择的状态
    private boolean saveSelectedStatus = true;
    private LinearLayout llList;

    private View mainView;

    private RecyclerView rvPosterMenu;

    //item点击监听
    private OnItemClickListener onItemClickListener;
    private int currentIndex;


    public PopPosterIndex(Activity context, List<PosterMenuResult.DatasBean> mList, OnItemClickListener onItemClickListener) {
        super(context);
        this.activity = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_poster_index, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(mainView);
        this.onItemClickListener = onItemClickListener;
        // With a null list the constructor stops here, so the grid, transparent background,
        // outside-touch dismissal, animation style and touch slop are not set; a later setMenuList
        // builds only the grid.
        if (mList == null) {
            return;
        }
        initMenuList(context, mList);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部popueWindow消失
        this.setOutsideTouchable(true);

        this.setAnimationStyle(R.style.Anim_PopMenu);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    private void initMenuList(Activity context, List<PosterMenuResult.DatasBean> mList) {
        rvPosterMenu = mainView.findViewById(R.id.rvPosterMenu);
        // Four columns, vertical, not reversed; PosterMenuDecoration's modulo-4 spacing matches
        // this span.
        rvPosterMenu.setLayoutManager(new WrapHeightGridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        // Checked because initMenuList runs again on every setMenuList call, and a second
        // decoration would add its offsets to each item again.
        if (rvPosterMenu.getItemDecorationCount() == 0) {
            rvPosterMenu.addItemDecoration(new PosterMenuDecoration(DensityUtil.dpToPx(context, 10.0F)));
        }
        menuAdapter = new PosterIndexMenuAdapter(mList);
        rvPosterMenu.setAdapter(menuAdapter);
        // The lambda reads the field at tap time rather than a captured value, so a later
        // setOnItemClickListener, or clearing it to null, takes effect without rebuilding the
        // adapter.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Each call creates a new adapter; the PosterMenuDecoration is added to the RecyclerView
     * only once.
     */
    public void setMenuList(List<PosterMenuResult.DatasBean> mList) {
        initMenuList(activity, mList);
    }

    /**
     * 设置item点击监听
     *
     * @param onItemClickListener 监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置是否保存选择的状态
     *
     * @param saveSelectedStatus true 保存 false 不保存
     */
    public void setSaveSelectedStatus(boolean saveSelectedStatus) {
        this.saveSelectedStatus = saveSelectedStatus;
    }

    public void setCurrentIndex(int currentIndex) {
    }
}

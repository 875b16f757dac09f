/*
 * Builds an expandable five-column icon grid in code: a vertical LinearLayout holding a divider, a
 * first grid and a second grid. setMDataContentBean splits the children into the first ten and the
 * rest, and appends a synthetic collapse entry to the rest. In the collapsed state the tenth
 * visible cell is swapped for a synthetic expand entry and the second grid is hidden. Both
 * adapters route their IShowHintClick to hintUnfoldData and showUnfoldData, which edit the first
 * grid and record the state in AppState's loginState, so later builds start in the last chosen
 * state. Call setSource and setListener before setMDataContentBean, which reads them when creating
 * the adapters.
 */
package com.jaltetra.kby.views.icons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.AttrBean;
import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.ContentBean;
import com.jaltetra.kby.beans.home.ModelBean;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.views.IInsertDataCallBack;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.colorlog.ColorUtils;

public class IconFiveRankAdapterHelper {

    public IInsertDataCallBack insertCallBack;
    public IOnViewClickCallBack onClickCallBack;
    public IconFiveRankAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView unRecyclerView;
    public Context mContext;
    public List<ContentBean.ChildrenBean> mData;
    public List<ContentBean.ChildrenBean> listData;
    public List<ContentBean.ChildrenBean> unListData;
    /**
     * Both entries are built in setMDataContentBean from the component's unfold, collapse and
     * shared expand style attributes, each with a single model.
     */
    public ContentBean.ChildrenBean unfoldData;
    public ContentBean.ChildrenBean packData;
    private String source;
    private View topLine;

    /**
     * Creates new views on each call and replaces the recyclerView, unRecyclerView and topLine
     * fields, so setMarginTop and setTopLineVisible only work after this has run. The divider is
     * 1dp tall with 9dp side margins and starts invisible. The casts to LinearLayout params come
     * after addView, because addView is what gives each child those params.
     */
    public View initView(Context mContext, String bgColor) {
        this.mContext = mContext;
        LinearLayout frameLayout = new LinearLayout(mContext);
        frameLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.setBackgroundColor(ColorUtils.parseColor(bgColor));

        recyclerView = new RecyclerView(mContext);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        unRecyclerView = new RecyclerView(mContext);
        unRecyclerView.setItemAnimator(null);
        unRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        topLine = new View(mContext);
        topLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_eb));
        frameLayout.addView(topLine);
        topLine.setVisibility(View.INVISIBLE);
        ((LinearLayout.LayoutParams) topLine.getLayoutParams()).leftMargin =DensityUtil.dpToPx(mContext,9);
        ((LinearLayout.LayoutParams) topLine.getLayoutParams()).rightMargin =DensityUtil.dpToPx(mContext,9);
        ((LinearLayout.LayoutParams) topLine.getLayoutParams()).height =DensityUtil.dpToPx(mContext,1);
        ((LinearLayout.LayoutParams) topLine.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
        frameLayout.addView(recyclerView);
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = DensityUtil.dpToPx(mContext, 5);
        frameLayout.addView(unRecyclerView);
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).bottomMargin =DensityUtil.dpToPx(mContext,5);
        return frameLayout;
    }

    public void setListener(IInsertDataCallBack insertCallBack, IOnViewClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        this.insertCallBack = insertCallBack;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * data.children must be non-null, since its size is read. The expand and collapse entries are
     * assembled before the lists so they can be placed into them.
     */
    public View setMDataContentBean(Context context, LifecycleTransformer transformer, int imageSize, ContentBean data) {
        View view = initView(context, data.attr.componentBg);
        setMarginTop(data.attr.spaceWithComponent);
        mData = data.children;
        //-----展开
        unfoldData = new ContentBean.ChildrenBean();
        ModelBean modelBean1 = new ModelBean();
        AttrBean attrBean1 = new AttrBean();
        AuthBean authBean1 = new AuthBean();
        attrBean1.btnText = data.attr.unfoldText;
        attrBean1.btnImg = data.attr.unfoldImg;
        attrBean1.btnTextColor = data.attr.expandColor;
        attrBean1.btnTextFW = data.attr.expandFW;
        attrBean1.btnTextFS = data.attr.expandFS;
        attrBean1.btnTextLine = data.attr.expandLine;
        attrBean1.subscriptType = "-1";
        authBean1.actionUrl = "更多";
        modelBean1.attr = attrBean1;
        modelBean1.auth = authBean1;
        unfoldData.model = new ArrayList<>();
        unfoldData.model.add(modelBean1);
        //-----收起
        packData = new ContentBean.ChildrenBean();
        ModelBean modelBean0 = new ModelBean();
        AttrBean attrBean0 = new AttrBean();
        AuthBean authBean0 = new AuthBean();
        attrBean0.btnText = data.attr.collapseText;
        attrBean0.btnImg = data.attr.collapseImg;
        attrBean0.btnTextColor = data.attr.expandColor;
        attrBean0.btnTextFW = data.attr.expandFW;
        attrBean0.btnTextFS = data.attr.expandFS;
        attrBean0.btnTextLine = data.attr.expandLine;
        attrBean0.subscriptType = "-1";
        authBean0.actionUrl = "收起";

        packData.model = new ArrayList<>();
        modelBean0.attr = attrBean0;
        modelBean0.auth = authBean0;
        packData.model.add(modelBean0);
        //组装数据
        if (mData.size() <= 10) {
            listData = new ArrayList<>();
            listData = mData;
        } else {
            listData = new ArrayList<>();
            listData.addAll(mData.subList(0, 10));

            unListData = new ArrayList<>();
            unListData.addAll(mData.subList(10, mData.size()));
            unListData.add(packData);
        }

        //收起状态下最后一项换成展开按钮
        if (AppState.getInstance().loginState == 0 && mData.size() > 10) {
            listData.remove(listData.size() - 1);
            listData.add(unfoldData);
        }

        // Each adapter's callbacks call back into this helper, so the button in either grid
        // changes the same state and the same first grid.
        adapter = new IconFiveRankAdapter(listData, imageSize, transformer, insertCallBack, onClickCallBack, new IShowHintClick() {
            @Override
            public void onHintClick() {
                hintUnfoldData();
            }

            @Override
            public void onShowClick() {
                showUnfoldData();
            }
        },source);
        recyclerView.setAdapter(adapter);
        IconFiveRankAdapter adapter2 = new IconFiveRankAdapter(unListData, imageSize, transformer, insertCallBack, onClickCallBack, new IShowHintClick() {
            @Override
            public void onHintClick() {
                hintUnfoldData();
            }

            @Override
            public void onShowClick() {
                showUnfoldData();
            }
        },source);
        unRecyclerView.setAdapter(adapter2);
        // The second grid starts hidden only in the collapsed state; otherwise it shows directly
        // below the first.
        if (AppState.getInstance().loginState == 0) {
            unRecyclerView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 收起只显示两排的数据（0-9）
     */
    public void hintUnfoldData() {
        // Collapse: removes the last cell of the first grid through the adapter, appends the
        // expand entry and announces it as inserted. After expanding 13 children, child 9 leaves
        // and the button takes its place. The second grid is then hidden and loginState set to 0.
        if (adapter != null) {
            adapter.removeAt(listData.size() - 1);
            listData.add(unfoldData);
            adapter.notifyItemInserted(listData.size() - 1);
            unRecyclerView.setVisibility(View.GONE);
            AppState.getInstance().loginState = 0;
        }
    }

    /**
     * 展开显示10-？的数据
     */
    public void showUnfoldData() {
        // Expand: replaces the last cell with mData.get(9) and refreshes only that position. The
        // first grid then shows children 0-9, and the second grid, shown again, continues from
        // child 10. mData must hold at least ten children for the get call.
        if (adapter != null) {
            listData.remove(listData.size() - 1);
            listData.add(mData.get(9));
            adapter.notifyItemChanged(listData.size() - 1);
            unRecyclerView.setVisibility(View.VISIBLE);
            AppState.getInstance().loginState = 1;
        }
    }


    /**
     * isVisible takes a View visibility constant; topLine exists only after initView.
     */
    public void setTopLineVisible(int isVisible) {
        topLine.setVisibility(isVisible);
    }

    /**
     * Maps the spacing code to the divider and the grid's top margin, replacing the 5dp set in
     * initView. "2" gives a 5dp gap with no divider, "3" shows the divider with no gap, and "1",
     * "0" or any other value give neither. The code must be non-null, since switching on a null
     * String throws NullPointerException.
     */
    public void setMarginTop(String spaceWithComponent) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        switch (spaceWithComponent) {
            case "1":
                setTopLineVisible(View.GONE);
                params.topMargin =0;
                break;
            case "2":
                setTopLineVisible(View.GONE);
                params.topMargin =DensityUtil.dpToPx(mContext,5);
                break;
            case "3":
                setTopLineVisible(View.VISIBLE);
                params.topMargin = 0;
                break;
            case "0":
            default:
                params.topMargin = 0;
                setTopLineVisible(View.GONE);
                break;
        }
    }
}

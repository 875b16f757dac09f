/*
 * Dialog showing a product title above a vertical list of discount rates, with a button that
 * closes it. The constructor only stores the title and the list. onCreateView inflates the layout
 * and builds the list with its spacing and adapter. setUiBeforeShow wires the close button.
 */
package com.jaltetra.kby.views.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.FeedDiscountResult;
import com.jaltetra.kby.home.index.DiscountRateAdapter;
import com.valdenix.baselibrary.views.dialog.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.dimen.DensityUtil;

import java.util.List;

public class IndexDiscountDialog extends BaseDialog<IndexDiscountDialog> {
    private TextView tvDiscountTitle;
    //商品名字
    private String productTitle;
    private RecyclerView rvDiscountGrid;
    private List<FeedDiscountResult.DatasBean> discountRateBean;

    public IndexDiscountDialog(Context context, String title, List<FeedDiscountResult.DatasBean> discountRateBeans) {
        super(context);
        productTitle = title;
        discountRateBean = discountRateBeans;
    }

    private TextView tvIKnow;

    @Override
    public View onCreateView() {
        // 不使用退出动画
        dismissAnim(null);
        // 点击空白处时，是否触摸外面消失
        setCancelable(false);
        // Set after setCancelable(false), so a touch outside the dialog still closes it.
        setCanceledOnTouchOutside(true);

        View inflate = View.inflate(context, R.layout.dialog_index_discount, null);
        tvDiscountTitle = inflate.findViewById(R.id.tvDiscountTitle);
        tvDiscountTitle.setText(productTitle);
        rvDiscountGrid = inflate.findViewById(R.id.rvDiscountGrid);
        rvDiscountGrid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // One dp converted to pixels is the gap between rows.
        final IndexDiscountDecoration decoration = new IndexDiscountDecoration(DensityUtil.dp2px(context, 1.0F));
        rvDiscountGrid.addItemDecoration(decoration);
        // The list passed to the constructor goes straight to the adapter.
        final DiscountRateAdapter discountRateAdapter = new DiscountRateAdapter(context, discountRateBean);
        rvDiscountGrid.setAdapter(discountRateAdapter);

        tvIKnow = inflate.findViewById(R.id.tvIKnow);

        return inflate;
    }

    @Override
    public void setUiBeforeShow() {
        // tvIKnow is null until onCreateView has run, which is why it is checked here.
        if (tvIKnow != null) {
            tvIKnow.setOnClickListener(v -> {
                // The dialog is dismissed first, then the click is reported to analytics.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}

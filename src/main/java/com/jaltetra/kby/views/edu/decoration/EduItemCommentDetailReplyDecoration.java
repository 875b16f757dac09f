/*
 * Spaces the items of a RecyclerView: each item gets topSpace above it, and all but the last item
 * also get commonSpace on both sides.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description：评论二级回复列表item设置
 */

public class EduItemCommentDetailReplyDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;
    private int topSpace;
    public EduItemCommentDetailReplyDecoration(int commonSpace,int topSpace) {
        this.commonSpace = commonSpace;
        this.topSpace= topSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last adapter position, item count minus one, keeps only the top gap; with 3 items,
        // positions 0 and 1 are inset on both sides and position 2 is not.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.top = topSpace;

        } else {
            outRect.top = topSpace;
            outRect.left = outRect.right = commonSpace;

        }
    }
}

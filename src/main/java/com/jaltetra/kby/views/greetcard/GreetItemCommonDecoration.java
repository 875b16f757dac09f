/*
 * Sets item spacing for a two-column grid and picks the column from whether the adapter position
 * is even or odd. Outer edges get leftRightSpace, each side of the gap between columns gets
 * middleSpace, the first row gets topBottomSpace above it and the last items get topBottomSpace
 * below them.
 */
package com.jaltetra.kby.views.greetcard;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description：行间距工具类
 */
public class GreetItemCommonDecoration extends RecyclerView.ItemDecoration {

    private int leftRightSpace;
    private int topBottomSpace;
    private int middleSpace;
    private int topBottomCommonSpace;

    public GreetItemCommonDecoration(int leftRightSpace, int middleSpace,int topBottomSpace ,int topBottomCommonSpace) {
        this.leftRightSpace = leftRightSpace;
        this.middleSpace = middleSpace;
        this.topBottomSpace = topBottomSpace;
        this.topBottomCommonSpace = topBottomCommonSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Positions 0 and 1 form the first row; every later item gets topBottomCommonSpace above
        // it.
        if (parent.getChildAdapterPosition(view) <= 1) {
            outRect.top = topBottomSpace;
        }else {
            outRect.top = topBottomCommonSpace;
        }

        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = leftRightSpace;
            outRect.right = middleSpace;
        } else {
            outRect.left = middleSpace;
            outRect.right = leftRightSpace;
        }

        if(state.getItemCount() % 2 == 0){
            if (parent.getChildAdapterPosition(view) >= (state.getItemCount()-2)) {
                outRect.bottom = topBottomSpace;
            }
        }else{
            // With an odd count the last three positions get bottom space: for 5 items that is
            // positions 2, 3 and 4, which are the last two rows.
            if (parent.getChildAdapterPosition(view) >= (state.getItemCount()-3)) {
                outRect.bottom = topBottomSpace;
            }
        }
    }
}

/*
 * Spaces items as pairs by adapter position: even positions get leftSpace on the left and
 * middleSpace on the right, odd positions only rightSpace on the right, so middleSpace separates a
 * pair's two items. The first two positions take topSpace above them, later ones middleSpace.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EduItemCourseSortDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int rightSpace;
    private int middleSpace;
    private int topSpace;

    /**
     * Arguments run left, right, top, middle, which differs from the order in which the fields are
     * assigned.
     */
    public EduItemCourseSortDecoration(int leftSpace, int rightSpace, int topSpace, int middleSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.middleSpace = middleSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = leftSpace;
            outRect.right = middleSpace;
        } else  {
            outRect.right = rightSpace;
        }
       // Positions 0 and 1 are the first pair; from position 2 on, middleSpace also serves as the
       // vertical gap between pairs.
       if (parent.getChildAdapterPosition(view)>1){
            outRect.top= middleSpace;
        }else {
            outRect.top= topSpace;
        }


    }
}

/*
 * Splits RecyclerView items by even and odd adapter position: both get commonSpace on top and on
 * their outer side, and each gets half of middleSpace on its inner side, so two neighbours
 * together sit about middleSpace apart.
 */
package com.jaltetra.kby.views.edu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description：课程列表item设置
 */

public class EduItemIndexDoubleDecoration extends RecyclerView.ItemDecoration {
    private int commonSpace;
    private int middleSpace;
    private int firstRowSpace;

    public EduItemIndexDoubleDecoration(int firstRowSpace, int commonSpace, int middleSpace) {
        this.commonSpace = commonSpace;
        this.middleSpace = middleSpace;
        this.firstRowSpace = firstRowSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A position of -1 gives -1 % 2 == -1 in Java, so neither branch runs and that item keeps
        // the offsets passed in.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.top = outRect.left = commonSpace;
            // Integer division: a middleSpace of 15 gives 7 on each side, a 14-pixel gap between
            // the pair.
            outRect.right = middleSpace / 2;
        } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
            outRect.right = outRect.top = commonSpace;
            outRect.left = middleSpace / 2;
        }

    }
}

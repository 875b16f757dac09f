/*
 * Lays items out as two columns: even adapter positions get a right gap and odd ones a left gap,
 * so the columns sit 2 × horizontalSpacing apart, and each row after the first gets a top gap.
 */
package com.jaltetra.kby.record.screen;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecordSpeakHintDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;

    private int verticalSpacing;

    public RecordSpeakHintDecoration(int horizontalSpacing, int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = horizontalSpacing;
        } else {
            outRect.left = horizontalSpacing;
        }
        // Positions 0 and 1 form the first row, so position 3 gets a left and a top offset, while
        // position 1 gets only a left one.
        if (parent.getChildAdapterPosition(view) > 1) {
            outRect.top = verticalSpacing;
        }
    }
}

/*
 * Adds a right-hand gap after each item of a horizontal list, with a separate gap after the last
 * one.
 */
package com.jaltetra.kby.views.edu;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EduItemDecoration extends RecyclerView.ItemDecoration {

  private int rightSpace;
  private int lastSpace;

  public EduItemDecoration(int rightSpace, int lastSpace) {
    this.rightSpace = rightSpace;
    this.lastSpace = lastSpace;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.right = rightSpace; //设置右边间距
    //设置最后一个Item的右边间距
    int position = parent.getChildAdapterPosition(view);
    // With 4 items, positions 0 to 2 get rightSpace and position 3 gets lastSpace; the roll view
    // passes 10dp and 15dp.
    if (position == state.getItemCount() - 1) {
      outRect.right = lastSpace;
    }
  }
}

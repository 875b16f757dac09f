package app.recycler.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * position is the adapter position of the item that holds the clicked child view.
 */
public interface OnItemChildClickListener {
    /**
     * 子view点击
     *
     * @param adapter  adapter回调
     * @param view     view回调
     * @param position 点击位置
     */
    void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}

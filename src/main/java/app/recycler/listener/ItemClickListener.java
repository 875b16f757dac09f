package app.recycler.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * item点击监听事件
 */
public interface ItemClickListener {
    /**
     * item点击
     */
    void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

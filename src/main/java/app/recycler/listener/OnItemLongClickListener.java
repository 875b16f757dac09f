/*
 * Callback for a long press on a whole list item, registered through
 * AdapterListenerSetter.setOnItemLongClickListener.
 */
package app.recycler.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {

    boolean onItemLongClick(@NonNull final BaseQuickAdapter adapter, @NonNull final View view,
                            final int position);

}

/*
 * Banner adapter contract: create a holder per view type, then bind each page's item.
 */
package com.jaltetra.kby.views.banner.holder;

import android.view.ViewGroup;

public interface IViewHolder<T, VH> {

    VH onCreateHolder(ViewGroup parent, int viewType);

    void onBindView(VH holder, T data, int position, int pageSize);
}

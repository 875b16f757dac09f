package com.jaltetra.kby.views.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.views.banner.Banner;
import com.jaltetra.kby.views.banner.holder.BannerImageHolder;
import com.jaltetra.kby.views.banner.holder.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of one image each. With more than one item the pages are framed by a copy of the
 * last item before the first and of the first after the last, so the banner can loop.
 */
public abstract class BannerImageAdapter<T> extends RecyclerView.Adapter<BannerImageHolder>
        implements IViewHolder<T, BannerImageHolder> {
    private final List<T> datas;
    private Banner.OnBannerListener listener;

    public BannerImageAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public int getRealCount() {
        return datas.size();
    }

    /**
     * Item index shown on the given page.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count <= 1) {
            return 0;
        }
        return (position - 1 + count) % count;
    }

    public void setOnBannerListener(Banner.OnBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return count > 1 ? count + 2 : count;
    }

    @NonNull
    @Override
    public BannerImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 pages must fill the pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerImageHolder holder, int position) {
        int realPosition = getRealPosition(position);
        T data = datas.get(realPosition);
        onBindView(holder, data, realPosition, getRealCount());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(data, realPosition);
            }
        });
    }
}

package com.jaltetra.kby.views.dialog.share;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.share.ShareBean;
import com.jaltetra.kby.beans.share.UMSHARE_MEDIA;
import com.jaltetra.kby.databinding.ItemShareDialogBinding;
import com.valdenix.baselibrary.views.dialog.base.BaseFragmentDialog;
import com.valdenix.baselibrary.views.dialog.base.DViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Share panel at the bottom of the screen: a grid of the share channels it is given, a second grid
 * of in-app channels (copy link, my team, poster), and the text that was copied, if any.
 */
public class ShareCustomDialog extends BaseFragmentDialog {
    /** Channel names as pages send them, with their targets, labels and icons. */
    private static final String[] NAMES = {"Wechat", "WechatTimeline", "QQFriend", "QZone", "DingDing",
            "Mail", "SMS", "Copy", "MyTeam", "Poster"};
    private static final UMSHARE_MEDIA[] MEDIAS = {UMSHARE_MEDIA.WEIXIN_, UMSHARE_MEDIA.WEIXIN_CIRCLE_,
            UMSHARE_MEDIA.QQ_, UMSHARE_MEDIA.QZONE_, UMSHARE_MEDIA.DINGTALK_, UMSHARE_MEDIA.EMAIL_,
            UMSHARE_MEDIA.SMS_, UMSHARE_MEDIA.COPY_URL, UMSHARE_MEDIA.MY_TEAM, UMSHARE_MEDIA.QRCODE_POST};
    private static final String[] LABELS = {"微信", "朋友圈", "QQ", "QQ空间", "钉钉", "邮件", "短信", "复制链接",
            "我的团队", "二维码海报"};
    private static final int[] ICONS = {R.drawable.poster_share_wechat, R.drawable.poster_share_wecircle,
            R.drawable.poster_share_qq, R.drawable.poster_share_qzone, R.drawable.poster_share_dingding,
            android.R.drawable.ic_dialog_email, android.R.drawable.sym_action_chat,
            android.R.drawable.ic_menu_share, android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_gallery};

    private List<ShareBean> topChannels = new ArrayList<>();
    private List<ShareBean> bottomChannels = new ArrayList<>();
    private String copiedText;
    private OnDialogItemCLickListener itemClickListener;

    public interface OnDialogItemCLickListener {
        void onclick(UMSHARE_MEDIA media);
    }

    public ShareCustomDialog() {
        setShowBottom(true);
    }

    /**
     * Channel lists are names joined by '|' (e.g. "Wechat|QQFriend"); unknown names are left out.
     * copiedText is shown as the text put on the clipboard.
     */
    public ShareCustomDialog setCustomChannels(String channels, String moreChannels, String copiedText) {
        topChannels = parse(channels);
        bottomChannels = parse(moreChannels);
        this.copiedText = copiedText;
        return this;
    }

    public ShareCustomDialog setDialogItemCLickListener(OnDialogItemCLickListener listener) {
        itemClickListener = listener;
        return this;
    }

    private static List<ShareBean> parse(String channels) {
        List<ShareBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(channels)) {
            return list;
        }
        for (String name : channels.split("\\|")) {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(name.trim())) {
                    list.add(new ShareBean(MEDIAS[i], LABELS[i], ICONS[i]));
                }
            }
        }
        return list;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.view_dialog_share;
    }

    @Override
    public void convertView(DViewHolder holder, BaseFragmentDialog dialog) {
        showList(holder.getView(R.id.rvShareTop), topChannels);
        showList(holder.getView(R.id.rvShareBottom), bottomChannels);
        holder.getView(R.id.viewHLine).setVisibility(bottomChannels.isEmpty() || topChannels.isEmpty() ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(copiedText)) {
            holder.getView(R.id.rlTextContent).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rlTextContent).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvTextContent, copiedText);
        }
        holder.setOnClickListener(R.id.shareCancel, v -> dismissAllowingStateLoss());
    }

    private void showList(RecyclerView list, List<ShareBean> channels) {
        list.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 5));
        list.setAdapter(new ChannelAdapter(channels));
    }

    private void onChannelClick(ShareBean bean) {
        if (itemClickListener != null) {
            itemClickListener.onclick(bean.umshare_media);
        } else {
            dismissAllowingStateLoss();
        }
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
        private final List<ShareBean> channels;

        ChannelAdapter(List<ShareBean> channels) {
            this.channels = channels;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemShareDialogBinding binding;

            Holder(ItemShareDialogBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemShareDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ShareBean bean = channels.get(position);
            holder.binding.shareIcon.setImageResource(bean.imageId);
            holder.binding.shareName.setText(bean.name);
            holder.itemView.setOnClickListener(v -> onChannelClick(bean));
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}

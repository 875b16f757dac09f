/*
 * Binds one day cell of a calendar strip. Each cell shows the weekday and the day number, a dot
 * when the day has entries, a "休" label for holidays, a special background for today and a
 * distinct style for the selected day. Today is compared only by the two-digit day of the month.
 * That value is formatted once, when the adapter is created, and matched against each item's
 * yyyy-MM-dd date converted to dd.
 */
package com.jaltetra.kby.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.CalendarCenterResult;

import java.util.List;

import app.dimen.CollectionUtil;
import app.colorlog.DateTimeUtils;

public class CalendarAdapter extends BaseQuickAdapter<CalendarCenterResult.DatasBean.DateListVOSBean, BaseViewHolder> {
    /**
     * Holds only the day of the month, for example "05". Any item whose date ends in -05 matches
     * it, whatever its month.
     */
    public String today = DateTimeUtils.formatNow("dd");

    public CalendarAdapter(@Nullable List<CalendarCenterResult.DatasBean.DateListVOSBean> data) {
        super(R.layout.item_calendar_center, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CalendarCenterResult.DatasBean.DateListVOSBean item) {
        // The date is reformatted from yyyy-MM-dd to dd, so that it can be compared as text with
        // today.
        String dayOfMonth = DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd", item.date);
        if (TextUtils.equals(dayOfMonth, today)) {
            helper.getView(R.id.rlCalendarRoot).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_radius4_gardient_red));
        } else {
            helper.getView(R.id.rlCalendarRoot).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        helper.setText(R.id.tvDayOfWeek, item.dayOfWeek);
        TextView tvDayOfMonth = helper.getView(R.id.tvDayOfMonth);
        tvDayOfMonth.setText(formatDayOfMonth(item.date));

        TextView tvDayState = helper.getView(R.id.tvDayState);

        // The dot uses INVISIBLE rather than GONE, so it still takes its space and the cells stay
        // aligned whether or not the day has entries.
        if (CollectionUtil.isListEmpty(item.dateList)) {
            helper.getView(R.id.viewHasTap).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.viewHasTap).setVisibility(View.VISIBLE);
        }

        // isHoliday is text, and only exactly "1" shows the label. The label is GONE otherwise, so
        // it takes no space.
        if (TextUtils.equals("1", item.isHoliday)) {
            tvDayState.setVisibility(View.VISIBLE);
            tvDayState.setText("休");
        } else {
            tvDayState.setVisibility(View.GONE);
        }


        // This block must come after the dot check, because a selected day always hides the dot,
        // even when its dateList has entries.
        if (item.selected == 1) {
            tvDayOfMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            helper.getView(R.id.imHLine).setVisibility(View.VISIBLE);
            helper.getView(R.id.viewHasTap).setVisibility(View.INVISIBLE);

        } else {
            tvDayOfMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.black_3));
            helper.getView(R.id.imHLine).setVisibility(View.GONE);

        }

    }

    /**
     * Integer.valueOf removes the leading zero: "05" becomes 5, then "5". If the converted text is
     * not a plain number, this throws NumberFormatException.
     */
    public String formatDayOfMonth(String date) {
        return String.valueOf(Integer.valueOf(DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd", date)));
    }


}

package com.jaltetra.kby.views.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltetra.kby.R;
import com.jaltetra.kby.databinding.ViewPickerBaseBinding;
import com.jaltetra.kby.views.pickerview.builder.TimePickerBuilder;
import com.jaltetra.kby.views.pickerview.wheelview.adapter.NumericWheelAdapter;
import com.jaltetra.kby.views.pickerview.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker laid over the activity's content: one wheel per field (year, month, day,
 * hour, minute, second), limited to the builder's date range.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final ViewGroup parent;
    private final ViewPickerBaseBinding binding;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private boolean keyBackCancelable;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Activity activity = (Activity) options.context;
        parent = activity.findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = ViewPickerBaseBinding.inflate(inflater, parent, false);
        int layout = options.layoutRes != 0 ? options.layoutRes : R.layout.view_picker_time;
        View content = inflater.inflate(layout, binding.contentContainer, false);
        binding.contentContainer.addView(content);
        // Over the whole screen, dimmed, with the wheels at the bottom.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.rootFrame.setBackgroundColor(0x60000000);
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) binding.contentContainer.getLayoutParams();
        contentParams.gravity = Gravity.BOTTOM;
        binding.contentContainer.setLayoutParams(contentParams);
        // The content takes its own taps; a tap beside it cancels when allowed.
        binding.contentContainer.setClickable(true);
        binding.rootFrame.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });
        binding.rootFrame.setFocusableInTouchMode(true);
        binding.rootFrame.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable || !isShowing()) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });

        start = options.startDate != null ? options.startDate : yearStart(1900);
        end = options.endDate != null ? options.endDate : yearStart(2100);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = content.findViewById(ids[i]);
            wheels[i] = wheel;
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(options.textSize);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextXOffset(options.textXOffsets[i]);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(field));
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /**
     * Turns the wheels to the given date, kept inside the range.
     */
    public void setDate(Calendar date) {
        Calendar calendar = (Calendar) date.clone();
        if (calendar.before(start)) {
            calendar = (Calendar) start.clone();
        } else if (calendar.after(end)) {
            calendar = (Calendar) end.clone();
        }
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        values[1] += 1;
        fill(values, 0);
    }

    /**
     * Sets the wheel ranges from field first on, each narrowed where the fields before it sit on
     * the start or end of the range, and puts each wheel on its value (clamped to the range).
     */
    private void fill(int[] values, int first) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? start.get(Calendar.YEAR) : minOf(i);
            int max = i == 0 ? end.get(Calendar.YEAR) : maxOf(i, values);
            if (i > 0 && atStart) {
                min = Math.max(min, valueOf(start, i));
            }
            if (i > 0 && atEnd) {
                max = Math.min(max, valueOf(end, i));
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            if (i >= first) {
                wheels[i].setAdapter(new NumericWheelAdapter(min, max));
                wheels[i].setCurrentItem(values[i] - min);
            }
            atStart = atStart && values[i] == valueOf(start, i);
            atEnd = atEnd && values[i] == valueOf(end, i);
        }
    }

    private static int minOf(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private static int maxOf(int field, int[] values) {
        switch (field) {
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int valueOf(Calendar calendar, int field) {
        return calendar.get(FIELDS[field]) + (field == 1 ? 1 : 0);
    }

    private int[] currentValues() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            NumericWheelAdapter adapter = (NumericWheelAdapter) wheels[i].getAdapter();
            values[i] = adapter.getItem(wheels[i].getCurrentItem());
        }
        return values;
    }

    private void onWheelChanged(int field) {
        // The later wheels' ranges depend on this one (days of the month, range ends).
        fill(currentValues(), field + 1);
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    private Date getDate() {
        int[] values = currentValues();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    /**
     * Hands the selected date to the builder's select listener.
     */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), null);
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public boolean isShowing() {
        return binding.getRoot().getParent() != null;
    }

    public void show() {
        if (!isShowing()) {
            parent.addView(binding.getRoot());
        }
        binding.rootFrame.requestFocus();
    }

    public void dismiss() {
        parent.removeView(binding.getRoot());
    }
}

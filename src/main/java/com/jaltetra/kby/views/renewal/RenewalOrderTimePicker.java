/*
 * Shows a year-and-month picker with a custom layout and passes the chosen value back as a
 * "yyyy-MM-dd" string. The first show call creates the formatter and then builds the picker once;
 * later calls only move the wheels back to the last selected value. Scrolling the wheels rewrites
 * currentSelectTime. The finish button asks the picker to return its data, and the confirm
 * callback then gives currentSelectTime to the listener and dismisses. Each parse and format
 * helper depends on the formatter that show creates.
 */
package com.jaltetra.kby.views.renewal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltetra.kby.R;
import com.jaltetra.kby.views.pickerview.builder.TimePickerBuilder;
import com.jaltetra.kby.views.pickerview.view.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RenewalOrderTimePicker {

    private Context context;
    private TimePickerView pickerView;
    private SimpleDateFormat format;
    /**
     * Holds the latest selection as a formatted string. It is kept across show calls and is the
     * value reported on confirm.
     */
    private String currentSelectTime;

    private TimePickerBuilder build;

    public RenewalOrderTimePicker(Context context) {
        this.context = context;
    }

    /**
     * Lower bound of the picker range. A null or unparsable start time falls back to 1900-01-01.
     */
    private Calendar getStartDate(String time) {
        Calendar calendar = Calendar.getInstance();
        Date pickerStartData = getTimeData(time) ;
        if(pickerStartData != null){
            calendar.setTime(pickerStartData);
        }else {
            calendar.set(1900, Calendar.JANUARY, 1);
        }
        return calendar;
    }

    /**
     * Upper bound of the picker range. A null or unparsable end time falls back to the current
     * moment.
     */
    private Calendar getEndDate(String time) {
        Calendar calendar = Calendar.getInstance();
        Date pickerEndData = getTimeData(time) ;
        if(pickerEndData != null){
            calendar.setTime(pickerEndData);
        }else {
            calendar.setTime(Calendar.getInstance().getTime());
        }
        return calendar;
    }

    /**
     * Default selection is 1980-07-01.
     */
    private Calendar getSelectDate(String time){
        Calendar calendar = Calendar.getInstance();
        Date selectTime = getTimeData(time);
        if(selectTime != null){
            calendar.setTime(selectTime);
        }else {
            calendar.set(1980, Calendar.JULY, 1);
        }
        return calendar;
    }

    /**
     * Uses the formatter created in show, so this must not run before the first show call.
     */
    private  String getTime(Date date) {
        return format.format(date);
    }

    /**
     * Returns null both for null input and for text that does not parse, which makes the three
     * range and selection helpers use their fallback dates.
     */
    private Date getTimeData(String timeStr){
        if (timeStr == null) {
            return null;
        }
        try {
            return format.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initCustomTimePicker(String startTime,String endTime,String currentTime) {
        // Set before the builder chain below, because getSelectDate reads it to pick the first
        // wheel position.
        currentSelectTime = currentTime;
        // 时间选择器 ，自定义布局
        build = new TimePickerBuilder(context, (date, v) -> {
            // With no listener set, confirming returns early and the picker stays open.
            if (timeConfirmListener == null) {
                return;
            }
            timeConfirmListener.onTimeConfirmListener(currentSelectTime);
            pickerView.dismiss();
        });
        build.setTimeSelectChangeListener(date -> {
            // Stores the string form. If the user confirms without scrolling, the reported value
            // is still the currentTime given to show, which can be null.
            currentSelectTime = getTime(date);
        });

        build.setDate(getSelectDate(currentSelectTime))

                .setRangDate(getStartDate(startTime), getEndDate(endTime))
                .setLayoutRes(R.layout.view_time_picker_certification, v -> {
                    //获取自定义布局的子View，进行相关操作
                    TextView cancel = v.findViewById(R.id.iv_cancel);
                    cancel.setOnClickListener(view -> {
                        pickerView.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    TextView finish = v.findViewById(R.id.tv_finish);
                    finish.setOnClickListener(view -> {
                        pickerView.returnData();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                })
                .setContentTextSize(18)
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .setLineSpacingMultiplier(1.3f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(false)//点击外部不关闭
                .setDividerColor(0xFFF95454);
        // pickerView is assigned only here, and the cancel and finish click handlers read it when
        // clicked, after this assignment.
        pickerView = build.build();

    }

    private TimeConfirmListener timeConfirmListener;

    public void setTimeConfirmListener(TimeConfirmListener timeConfirmListener) {
        this.timeConfirmListener = timeConfirmListener;
    }

    public interface TimeConfirmListener {
        void onTimeConfirmListener(String time);
    }

    /**
     * Only the first call uses startTime, endTime and currentTime. Later calls ignore all three
     * and reselect currentSelectTime.
     */
    public void show(String startTime, String endTime, String currentTime) {
        if(pickerView == null){
            //格式化显示
            format = new SimpleDateFormat("yyyy-MM-dd");
            initCustomTimePicker(startTime,endTime,currentTime);
        }else {
            pickerView.setDate(getSelectDate(currentSelectTime));
        }
        // Lets the Back key dismiss the picker, even though tapping outside it does not.
        pickerView.setKeyBackCancelable(true);
        pickerView.show();
    }

}

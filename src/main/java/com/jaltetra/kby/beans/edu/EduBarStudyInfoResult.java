/*
 * Carries a user's study statistics and turns them into styled text. Time fields hold whole
 * minutes as strings. The Context getters append a unit and enlarge only the number, using a 20dp
 * AbsoluteSizeSpan. Split durations go through one shared formatter that picks a layout from which
 * of day, hour and minute are non-zero. Fields read with Integer.valueOf must hold integers, and
 * the getters that call concat or length need non-null values.
 */
package com.jaltetra.kby.beans.edu;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.jaltetra.kby.beans.BaseResult;

import app.dimen.DensityUtil;

public class EduBarStudyInfoResult extends BaseResult {

    public DatasBean datas;

    public static class DatasBean {

        public String todayTotalTime;
        public String totalTime;
        public String totalViewCourseNum;
        public String totalDays;
        public String weekViewTime;
        public String currentMonthTotalTime;
        public String totalExams;
        public String recentTotalCourse;
        public String learnDataTips;

        /**
         * Splits the minutes into hours and minutes with no day part, so 1505 minutes gives 25
         * hours 5 minutes rather than 1 day.
         */
        public CharSequence getCurrentMonthTotalTime(Context context){
            int h = Integer.valueOf(currentMonthTotalTime) / 60;
            int m = Integer.valueOf(currentMonthTotalTime)%60;

            return getSpannableString(context, 0, h, m);
        }


        /**
         * The span runs from 0 to the length of the value, so the two-character minute suffix
         * keeps the normal size.
         */
        public CharSequence getWeekViewTime(Context context){
            SpannableString weekTime = new SpannableString(String.valueOf(weekViewTime).concat("分钟"));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
            weekTime.setSpan(span, 0, String.valueOf(weekViewTime).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return weekTime;
        }

        /**
         * Same pattern with a lesson-count suffix. It calls concat and length on the field
         * directly, so the field must be non-null.
         */
        public CharSequence getTotalViewCourseNum(Context context){
            SpannableString s = new SpannableString(totalViewCourseNum.concat("节"));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
            s.setSpan(span, 0, totalViewCourseNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        /**
         * The span end still comes from todayTotalTime.length(), so the field must be non-null.
         */
        public CharSequence getTodayTotalTime(Context context){
            SpannableString spannableString = new SpannableString(TextUtils.concat(todayTotalTime, "分钟"));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
            spannableString.setSpan(span, 0, todayTotalTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Takes days of 1440 minutes, then hours and minutes of the remainder. For example, 1505
         * gives day 1, hour 1, minute 5, shown as "1天 1小时 5分钟".
         */
        public CharSequence getTotalTime(Context context){
            int day = Integer.valueOf(totalTime) / (24*60);
            int h = Integer.valueOf(totalTime) % (24 *60) / 60;
            int m = Integer.valueOf(totalTime) % (24 *60) % 60;
            return getSpannableString(context,day,h,m);
        }

        // Formats a duration, enlarging the number before each unit
        private SpannableString getSpannableString(Context context, int day, int h, int m) {
            SpannableString spannableString;


            // Zero parts drop out only at the ends. With days present and minutes non-zero, all
            // three parts show even when the hour is zero, e.g. "2天 0小时 7分钟".
            if(day != 0){
                if (m != 0){
                    String tomTime = String.valueOf(day).concat("天 ").concat(String.valueOf(h)
                    ).concat("小时 ").concat(String.valueOf(m)).concat("分钟");
                    spannableString = new SpannableString(tomTime);

                    AbsoluteSizeSpan dayS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                    AbsoluteSizeSpan hS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                    // Each part gets its own span object because setting the same span instance
                    // again only moves it to the new range.
                    AbsoluteSizeSpan mS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));

                    spannableString.setSpan(dayS, 0, String.valueOf(day).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The hour digits start after the day digits plus the two characters "天 ". In
                    // "12天 3小时 5分钟" they cover index 4 up to 5.
                    spannableString.setSpan(hS, String.valueOf(day).length() + 2, String.valueOf(day).length() + 2 + String.valueOf(h).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The minute digits are found from the end, since the text always closes with
                    // the two-character minute suffix. In that 11-character example they cover
                    // index 8 up to 9.
                    spannableString.setSpan(mS, tomTime.length() - 2 - String.valueOf(m).length(), tomTime.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }else {
                    if(h != 0){
                        String tomTime = String.valueOf(day).concat("天 ").concat(String.valueOf(h)
                        ).concat("小时");
                        spannableString = new SpannableString(tomTime);

                        AbsoluteSizeSpan dayS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                        AbsoluteSizeSpan hS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                        spannableString.setSpan(dayS, 0, String.valueOf(day).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(hS, tomTime.length() - 2 - String.valueOf(h).length(), tomTime.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }else {
                        // Days alone are shown when hours and minutes are both zero, e.g. 2880
                        // minutes gives "2天".
                        String tomTime = String.valueOf(day).concat("天");
                        spannableString = new SpannableString(tomTime);

                        AbsoluteSizeSpan dayS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                        spannableString.setSpan(dayS, 0, String.valueOf(day).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }else {
                // Under one day the hours lead when non-zero. With hours and minutes both zero,
                // the last branch shows "0分钟" rather than empty text.
                if(h != 0){
                    if(m != 0){
                        String tomTime = String.valueOf(h).concat("小时 ").concat(String.valueOf(m)
                        ).concat("分钟");
                        spannableString = new SpannableString(tomTime);

                        AbsoluteSizeSpan hS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                        AbsoluteSizeSpan mS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));
                        spannableString.setSpan(hS, 0, String.valueOf(h).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannableString.setSpan(mS, tomTime.length() - 2 - String.valueOf(m).length(), tomTime.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }else {


                            String tomTime = String.valueOf(h).concat("小时");
                            spannableString = new SpannableString(tomTime);

                            AbsoluteSizeSpan hS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));

                            spannableString.setSpan(hS, 0, String.valueOf(h).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    }

                }else {


                        String tomTime = String.valueOf(m).concat("分钟");
                        spannableString = new SpannableString(tomTime);

                        AbsoluteSizeSpan hS = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 20.0F));

                        spannableString.setSpan(hS, 0, String.valueOf(m).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

            return spannableString;
        }

        /**
         * Builds a plain sentence with no styling, adding hours only when they are non-zero. 135
         * minutes gives "本月听课2小时15分钟，查看学习数据" and 45 gives "本月听课45分钟，查看学习数据".
         */
        public String getCurrentMonthTotalTime() {

            int h = Integer.valueOf(currentMonthTotalTime) / 60;
            int m = Integer.valueOf(currentMonthTotalTime)%60;

            if(h != 0){
                return "本月听课".concat(String.valueOf(h)).concat("小时").concat(String.valueOf(m)
                ).concat("分钟，查看学习数据");
            }else {
                return "本月听课".concat(String.valueOf(m)
                ).concat("分钟，查看学习数据");
            }


        }
    }
}

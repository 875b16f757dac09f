/*
 * A card that shows one week of calendar days in a grid, plus the first event of the selected day.
 * On construction it draws any result already cached in AppState, so something appears before the
 * network answers. setTransformer stores the lifecycle transformer and requests the range from
 * getDateTime(1) to getDateTime(2). The result is cached back into AppState and drawn by setData,
 * which marks today as selected and lets grid clicks move the selection. Clicks on the title or
 * event row pass an AuthBean to the callback from setClickCallBack.
 */
package com.jaltetra.kby.views.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltetra.kby.beans.home.AuthBean;
import com.jaltetra.kby.beans.home.CalendarCenterResult;
import com.jaltetra.kby.beans.sensor.HomeSensorBean;
import com.jaltetra.kby.center.CalendarAdapter;
import com.jaltetra.kby.databinding.ViewCalendarBinding;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.JsonUtil;
import com.jaltetra.kby.views.IOnViewClickCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.dimen.DensityUtil;
import app.dimen.CollectionUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.UrlBuilder;

import app.colorlog.LogUtils;

import io.reactivex.rxjava3.functions.Consumer;

public class CalendarView extends FrameLayout {

	private Context mContext;
	private ViewCalendarBinding mViewBinding;
	private IOnViewClickCallBack onViewClickCallBack;
	private LifecycleTransformer<Object> lifecycleTransformer;
	/**
	 * Index in the list last passed to setData of the day shown as selected, or -1 before any day
	 * has been selected.
	 */
	private int currentPosition = -1;

	public CalendarView(@NonNull Context context) {
		super(context);
		initView(context, null);
	}

	public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context, null);
	}

	public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, null);
	}

	private void initView(Context context, @Nullable AttributeSet attrs) {
		mContext = context;
		// Inflated without attaching, then added on the next lines; the binding must exist before
		// setCacheResult, which writes into its views.
		mViewBinding = ViewCalendarBinding.inflate(LayoutInflater.from(mContext), this, false);
		setCacheResult();
		addView(mViewBinding.getRoot());
	}

	public void requestTimeData() {
		// No request is made until setTransformer supplies a transformer, and setTransformer calls
		// this method itself.
		if (null == lifecycleTransformer) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		// Both bounds are yyyy-MM-dd strings covering Sunday through Saturday of the current week.
		params.put("startTime", getDateTime(1));
		params.put("endTime", getDateTime(2));
		// The call runs on an io thread and delivers on the main thread because setData changes
		// views; compose ties the subscription to the lifecycle behind the transformer.
		ApiClient2.getInstance().getApiService()
						.getCalendarCenter(JsonUtil.getInstance().buildRequestBody(params))
						.compose(lifecycleTransformer)
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
							// The transformer is typed on Object, so the emitted value needs this
							// cast.
							CalendarCenterResult centerResult = (CalendarCenterResult) res;
							// Caching here lets the next CalendarView draw this result at once
							// through setCacheResult.
							AppState.getInstance().calendarCenter = centerResult;
							setData(centerResult.datas);
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Throwable {
								// Failures are only logged, so the card keeps whatever it showed
								// before.
								LogUtils.logInfo("getMessageData", throwable.getMessage());
							}
						});
	}

	/**
	 * [日历中心]
	 * 使用缓存结果先展示
	 */
	@SuppressLint("SetTextI18n")
	public void setCacheResult() {
		if (AppState.getInstance().calendarCenter != null) {
			setData(AppState.getInstance().calendarCenter.datas);
		}
	}

	public void setClickCallBack(IOnViewClickCallBack viewClickCallBack) {
		this.onViewClickCallBack = viewClickCallBack;
		// Each call replaces the previous listener; the tracking call runs even when the callback
		// is null.
		mViewBinding.clTitle.setOnClickListener(v -> {
			if (viewClickCallBack != null) {
				HomeSensorBean bean = new HomeSensorBean();
				bean.assemblyName = "时间管理";
				bean.elementName = "查看详情";
				AuthBean authBean = new AuthBean("1",
								UrlBuilder.resolveUrl("ucs-tm/index"),
								"1");
				authBean.sensorBean = bean;
				viewClickCallBack.onViewClick(authBean);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}

	/**
	 * 填充数据
	 */
	public void setData(CalendarCenterResult.DatasBean datasBean) {
		// An empty list returns before any view or visibility change, leaving the previous display
		// as it was.
		if (CollectionUtil.isListEmpty(datasBean.dateListVOS)) {
			return;
		}
		List<CalendarCenterResult.DatasBean.DateListVOSBean> dateListVOSBeans = datasBean.dateListVOS;
		Date date = new Date();
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date uses the same yyyy-MM-dd pattern as each entry's date, so the exact string
		// match below can find it.
		String currentDate = dateFormat.format(date);
		for (int j = 0; j < dateListVOSBeans.size(); j++) {
			// Copied to a final local so the click lambda can capture this entry's index.
			final int position = j;
			if (TextUtils.equals(currentDate, dateListVOSBeans.get(position).date)) {
				dateListVOSBeans.get(position).selected = 1;
				currentPosition = position;
				if (CollectionUtil.isListEmpty(dateListVOSBeans.get(position).dateList)) {
					mViewBinding.tvEventTitle.setText(" · 暂无日程 · ");
					mViewBinding.tvEventTitle.setGravity(Gravity.CENTER);
					mViewBinding.viewVLine.setVisibility(View.GONE);
					mViewBinding.tvCalendarMore.setVisibility(View.GONE);
					mViewBinding.rlCalendarEvent.setOnClickListener(null);
				} else {
					// Shows only the first event of the day, as its startTime, a space, then its
					// title.
					mViewBinding.tvEventTitle.setText(dateListVOSBeans.get(position).dateList.get(0).startTime.concat(" ").concat(dateListVOSBeans.get(position).dateList.get(0).title));
					mViewBinding.tvEventTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
					mViewBinding.tvCalendarMore.setVisibility(View.VISIBLE);
					mViewBinding.viewVLine.setVisibility(View.VISIBLE);
					// Opens the index page with currentTime set to this entry's date string.
					mViewBinding.rlCalendarEvent.setOnClickListener(v -> {
						if (onViewClickCallBack != null) {
							HomeSensorBean bean = new HomeSensorBean();
							bean.assemblyName = "时间管理";
							bean.elementName = "日程详情";
							AuthBean authBean = new AuthBean("1",
											UrlBuilder.resolveUrl("ucs-tm/index?currentTime=".concat(dateListVOSBeans.get(position).date)),
											"1");
							authBean.sensorBean = bean;
							onViewClickCallBack.onViewClick(authBean);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					});
				}
			}
			// Filled for every entry, not just today, so each grid cell can show its weekday.
			dateListVOSBeans.get(position).dayOfWeek = getDayOfWeek(dateListVOSBeans.get(position).date);
		}
		mViewBinding.tvTitle.setText("时间管理");
		// Seven columns, so seven consecutive days fill one row.
		mViewBinding.rvCalendarEvents.setLayoutManager(new GridLayoutManager(mContext, 7));
		// A new adapter replaces any earlier one on each setData call; it shares dateListVOSBeans,
		// so changing selected here changes what it draws.
		CalendarAdapter adapter = new CalendarAdapter(dateListVOSBeans);
		mViewBinding.rvCalendarEvents.setAdapter(adapter);
		adapter.setOnItemClickListener((adapters, view, position) -> {
			// Clears the old cell and refreshes it, then marks and refreshes the new one, so
			// exactly one cell appears selected.
			if (currentPosition != -1) {
				dateListVOSBeans.get(currentPosition).selected = 0;
				adapter.notifyItemChanged(currentPosition);
			}
			currentPosition = position;
			dateListVOSBeans.get(position).selected = 1;
			adapter.notifyItemChanged(currentPosition);
			if (CollectionUtil.isListEmpty(dateListVOSBeans.get(position).dateList)) {
				mViewBinding.tvEventTitle.setText(" · 暂无日程 · ");
				mViewBinding.tvEventTitle.setGravity(Gravity.CENTER);
				mViewBinding.viewVLine.setVisibility(View.GONE);
				mViewBinding.tvCalendarMore.setVisibility(View.GONE);
				mViewBinding.rlCalendarEvent.setOnClickListener(null);
			} else {
				mViewBinding.tvEventTitle.setText(dateListVOSBeans.get(position).dateList.get(0).startTime.concat(" ").concat(dateListVOSBeans.get(position).dateList.get(0).title));
				mViewBinding.tvEventTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				mViewBinding.tvCalendarMore.setVisibility(View.VISIBLE);
				mViewBinding.viewVLine.setVisibility(View.VISIBLE);
				mViewBinding.rlCalendarEvent.setOnClickListener(v -> {
					if (onViewClickCallBack != null) {
						HomeSensorBean bean = new HomeSensorBean();
						bean.assemblyName = "时间管理";
						bean.elementName = "日程详情";
						AuthBean authBean = new AuthBean("1",
										UrlBuilder.resolveUrl("ucs-tm/index?currentTime=".concat(dateListVOSBeans.get(position).date)),
										"1");
						authBean.sensorBean = bean;
						onViewClickCallBack.onViewClick(authBean);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				});
			}
		});
		// The card becomes visible only after a non-empty list has been drawn.
		setVisibility(VISIBLE);
	}

	/**
	 * A type of 2 gives the week's end date; any other value gives its start.
	 */
	public String getDateTime(int type) {
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		calendar.setTime(new Date());
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		if (type == 2) {
			// Saturday of the current week, with the week starting on Sunday whatever the locale;
			// this is the coming Saturday.
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			return format.format(calendar.getTime());
		} else {
			// Moves to Monday of the current week, then one day back, so the range starts on the
			// Sunday before it. With the week starting on Sunday, a Wednesday gives the previous
			// Sunday and a Sunday gives itself.
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			calendar.add(Calendar.DATE, -1);
			return format.format(calendar.getTime());
		}
	}

	/**
	 * Maps the date's DAY_OF_WEEK to a single Chinese weekday character, for example a Wednesday
	 * returns "三" and a Sunday returns "日".
	 */
	public String getDayOfWeek(String date) {
		Date dateTime = null;
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			dateTime = sdf.parse(date);
		} catch (ParseException ignore) {
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateTime);
		int week = cal.get(Calendar.DAY_OF_WEEK);
		switch (week) {
			case Calendar.MONDAY:
				return "一";
			case Calendar.TUESDAY:
				return "二";
			case Calendar.WEDNESDAY:
				return "三";
			case Calendar.THURSDAY:
				return "四";
			case Calendar.FRIDAY:
				return "五";
			case Calendar.SATURDAY:
				return "六";
			case Calendar.SUNDAY:
				return "日";
			default:
				return "";
		}
	}

	@SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
	public void setMarginTop(String indexType, ViewGroup.MarginLayoutParams marginLayoutParams) {
		// Maps the index type to a layout case: "2" becomes 0, "3" becomes 1, while "1" and any
		// other value reach the default branch.
		int marginType = -1;
		switch (indexType) {
			case "1":
				marginType = 3;
				break;
			case "2":
				marginType = 0;
				break;
			case "3":
				marginType = 1;
				break;
			default:
		}
		// Case 0 hides the top line and gives a 5dp top margin, case 1 shows the line with no
		// margin, and the default hides the line with no margin. The params are changed in place,
		// so the caller must apply them.
		switch (marginType) {
			case 0:
				setTopLineVisible(GONE);
				marginLayoutParams.topMargin = DensityUtil.dp2px(mContext, 5.0F);
				break;
			case 1:
				setTopLineVisible(VISIBLE);
				marginLayoutParams.topMargin = 0;
				break;
			default:
				setTopLineVisible(GONE);
				marginLayoutParams.topMargin = 0;
		}
	}

	public void setTopLineVisible(int topLineVisible) {
		mViewBinding.topLine.setVisibility(topLineVisible);
	}

	/**
	 * Seven colours; the first hex byte is alpha, 0x33 here, so they are translucent. The position
	 * must be 0 to 6, or the lookup throws.
	 */
	private int[] mCalendarBg = {0x33EB1B56, 0x33FC941B, 0x33FFC82E, 0x336ED546, 0x3320ACF4, 0x33C776DA, 0x33A1804F};

	public int getCalendarBg(int position) {
		return mCalendarBg[position];
	}

	/**
	 * The same seven colours as mCalendarBg, but with alpha 0xFF, so fully opaque.
	 */
	private int[] mViewVCalendarBg = {0xFFEB1B56, 0xFFFC941B, 0xFFFFC82E, 0xFF6ED546, 0xFF20ACF4, 0xFFC776DA, 0xFFA1804F};

	public int getViewVCalendarBg(int position) {
		return mViewVCalendarBg[position];
	}

	/**
	 * Each call replaces the transformer and requests the week again at once.
	 */
	public void setTransformer(LifecycleTransformer<Object> transformer) {
		lifecycleTransformer = transformer;
		requestTimeData();
	}
}

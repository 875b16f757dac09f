/*
 * Runs one calendar sync task at a time between the device calendar and a server, keyed by taskId.
 * startSync uploads the device's events. On success it polls the task state every five seconds
 * through pollHandler until the server reports it ready. It then downloads the server's events,
 * writes them into the local calendar on an I/O thread and uploads the events held by
 * CalendarEventStore. Each step reports through reportState, and codes 4, 5 and 6 end the task by
 * clearing taskId. All server results are handled on the main thread.
 */
package com.jaltetra.kby.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import calendar.CalendarEventStore;
import app.calendar.CalendarHelper;
import app.dimen.CollectionUtil;
import app.dimen.ToastUtil;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.calendar.CalendarBean;
import com.jaltetra.kby.beans.calendar.CalendarDownResult;
import com.jaltetra.kby.beans.calendar.CalendarTaskStateResult;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.util.JsonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarSyncManager {

  /** 同步结果回调 */
  public interface SyncCallback {
    void onResult(String result);
  }

  // 同步任务 id
  private String taskId;
  // 日历账号
  private String calendarAccount;
  // 日历名称
  private String calendarName;

  private CalendarSyncManager() {

  }

  /**
   * Double-checked locking; volatile makes the fully built instance visible to other threads.
   */
  private static volatile CalendarSyncManager instance;

  public static CalendarSyncManager getInstance() {
    if (instance == null) {
      synchronized (CalendarSyncManager.class) {
        if (instance == null) {
          instance = new CalendarSyncManager();
        }
      }
    }
    return instance;
  }

  private void onStartSyncResult(BaseResult result) throws Throwable {
    if (callback != null) {
      callback.onResult(String.valueOf(result.resp_msg));
    }
    // 轮询同步任务的结果
    queryTaskState();
  }

  /**
   * Clearing taskId lets the same id be started again, because startSync refuses an id equal to
   * the current one.
   */
  private void onStartSyncError(Throwable throwable) throws Throwable {
    taskId = null;
  }

  public void queryTaskState() {
    ArrayMap<Object, Object> paramsMap = new ArrayMap<>();
    paramsMap.put("id", taskId);
    // Snapshot of the id this query is for. If startSync or a final reportState has replaced
    // taskId by the time the answer arrives, both the result and the error are dropped.
    final String queriedId = taskId;

    ApiClient2.getInstance().getApiService()
        .findCalendarTaskProgress(JsonUtil.getInstance().buildRequestBody(paramsMap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
        .subscribe(
            result -> {
              if (TextUtils.equals(queriedId, taskId)) {
                onTaskStateResult(result);
              }
            },
            throwable -> {
              if (TextUtils.equals(queriedId, taskId)) {
                onTaskStateError(throwable);
              }
            }
        );
  }

  private void onTaskStateResult(CalendarTaskStateResult result) throws Throwable {
    if (callback != null) {
      callback.onResult(String.valueOf(result));
    }
    // 结果中的 id 与当前任务 id 不一致时视为同步失败
    if (!TextUtils.equals(result.datas.id, taskId)) {
      // No new poll is scheduled on this path, so polling ends with this failure report.
      reportState(6, "日程同步失败，请检查网络稍后重试");
      Toast.makeText(context, "日程同步失败，请检查网络稍后重试", Toast.LENGTH_SHORT).show();
      return;
    }
    // stsCode 2 stops polling and moves on to the download. Codes 0 and 1 schedule another query.
    // Any other code ends the task with code 6 and shows the server's message.
    if (TextUtils.equals(result.datas.stsCode, "2")) {
      pollHandler.removeMessages(1);
      downloadCalendar();
    } else if (TextUtils.equals(result.datas.stsCode,
        "1") || TextUtils.equals(result.datas.stsCode, "0")) {
      // retryCount is reset only in startSync. With a 5000 ms delay, 240 polls wait about
      // 1,200,000 ms, and the 241st pending answer reports code 5 instead of polling again.
      retryCount++;
      // 最多轮询20分钟, 超过后上报超时
      if (retryCount > 240) {
        pollHandler.removeMessages(1);
        reportState(5, "日程同步超时，请稍后重试");
        return;
      }
      Message message = new Message();
      message.what = 1;
      pollHandler.sendMessageDelayed(message, 5000);
    } else {
      pollHandler.removeMessages(1);
      reportState(6, "日程同步失败，请检查网络稍后重试");
      Toast.makeText(context, result.resp_msg, Toast.LENGTH_SHORT).show();
    }

  }

  private void onTaskStateError(Throwable throwable) throws Throwable {
    // A failed progress query stops polling and reports code 5, which also clears taskId.
    pollHandler.removeMessages(1);
    reportState(5, "日程同步失败，请检查网络稍后重试");
  }


  /**
   * Built with the no-argument Handler constructor when the singleton is created, so it runs on
   * the Looper of the thread that first calls getInstance, and that thread must have a Looper.
   * Because dispatchMessage is overridden, handleMessage is bypassed, and only a message with what
   * 1 triggers queryTaskState.
   */
  private Handler pollHandler = new Handler() {
    @Override
    public void dispatchMessage(Message msg) {
      if (msg.what == 1) {
        queryTaskState();
      }
    }
  };
  private int retryCount;
  /**
   * Set by startSync and used by every later toast, device id lookup and calendar write; it stays
   * null until the first startSync.
   */
  private Context context;
  private SyncCallback callback;

  public void setCallback(SyncCallback callback) {
    this.callback = callback;
  }



  private static void ignoreReportError(Throwable throwable) throws Throwable {

  }

  /**
   * 上传本地日程数据到服务端
   */
  public void uploadEvents() {
    // Sends the events held by CalendarEventStore with the same task and device fields that
    // startSync uses; a failed upload is ignored.
    ArrayMap<Object, Object> paramsMap = new ArrayMap<>();
    paramsMap.put("taskId", taskId);
    paramsMap.put("deviceType", "1");
    paramsMap
        .put("deviceId", AppUtils.getCachedDeviceId(context, AppState.getInstance().loginState != -1));
    paramsMap.put("dataList", CalendarEventStore.getInstance(context).getEvents());

    ApiClient2.getInstance().getApiService()
        .submitCalendarData(JsonUtil.getInstance().buildRequestBody(paramsMap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
        .subscribe(
            result -> onUploadResult(result),
            throwable -> ignoreUploadError(throwable)
        );

  }

  private void onUploadResult(BaseResult result) throws Throwable {
    ToastUtil.showShortToastText(context, result.resp_msg);
  }

  private static void ignoreUploadError(Throwable throwable) throws Throwable {

  }

  public void reportState(int code, String msg) {

    ArrayMap<Object, Object> paramsMap = new ArrayMap<>();
    // taskId is read here, before the clearing below, so a final report still carries the id of
    // the task it ends.
    paramsMap.put("id", taskId);
    paramsMap.put("stsCode", code);
    paramsMap.put("stsMsg", msg);

    ApiClient2.getInstance().getApiService()
        .updateCalendarTaskProgress(JsonUtil.getInstance().buildRequestBody(paramsMap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
        .subscribe(
            result -> onReportResult(result),
            throwable -> ignoreReportError(throwable)
        );

    // Clearing taskId makes later query answers stale and lets startSync accept a new or repeated
    // id.
    if (code == 4 || code == 6 || code == 5) {
      taskId = null;
    }

  }

  private void onReportResult(BaseResult result) throws Throwable {
    ToastUtil.showShortToastText(context, result.resp_msg);
  }

  // 启动同步
  public void startSync(Context context, String taskId, String calendarAccount,
      String calendarName) {
    if (TextUtils.isEmpty(taskId)) {
      Toast.makeText(context, "未获得日程，请稍后再试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.equals(taskId, this.taskId)) {
      Toast.makeText(context, "日程正在同步中，请耐心等待~", Toast.LENGTH_SHORT).show();
      return;
    }

    // reportState here reports code 6 for the old id and also clears taskId, before the fields
    // below are replaced.
    if (!TextUtils.isEmpty(this.taskId)) {
      reportState(6, "日程同步中断");
      pollHandler.removeMessages(1);
    }

    this.context = context;
    this.taskId = taskId;
    // retryCount restarts so the new task gets the full 240 polls.
    this.retryCount = 0;
    this.calendarAccount = calendarAccount;
    this.calendarName = calendarName;

    ArrayMap<Object, Object> paramsMap = new ArrayMap<>();
    paramsMap.put("taskId", taskId);
    paramsMap.put("deviceType", "1");
    paramsMap.put("deviceId", AppUtils.getCachedDeviceId(context, AppState.getInstance().loginState != -1));
    paramsMap
        .put("dataList", CalendarHelper.getCalendarEventMaps(context, calendarAccount, calendarName));

    ApiClient2.getInstance().getApiService()
        .uploadIdTable(JsonUtil.getInstance().buildRequestBody(paramsMap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
        .subscribe(
            result -> onStartSyncResult(result),
            throwable -> onStartSyncError(throwable)
        );

  }

  // 插入日程安排
  public void insertCalendarEvents(List<CalendarBean> dataList, String calendarAccount,
      String calendarName) {
    // observeOn(io) moves the map, and with it the calendar delete and insert, off the main
    // thread. The result returns to the main thread for toasts and reports.
    Observable.just(dataList)
        .observeOn(Schedulers.io())
        .map(it -> insertEvents(calendarAccount, calendarName, dataList, it))
        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
        .subscribe(
            result -> onInsertResult(calendarAccount, result),
            throwable -> onInsertError(throwable)
        );

  }

  private void onInsertResult(String calendarAccount, Integer result) throws Throwable {
    // A positive result from CalendarHelper.insertEvents uploads the stored events and then
    // finishes the task with code 4. Zero or less ends it with code 6.
    if (result > 0) {
      String note = "日程已同步本地，本地日历请在" + calendarAccount + "的日历中查看";
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      note = note.concat("\n").concat(sdf.format(new Date()));
      Toast.makeText(context, note, Toast.LENGTH_SHORT).show();
      // 上传本地日程数据
      uploadEvents();
      reportState(4, "日程已同步本地");
    } else {
      Toast.makeText(context, "日程同步失败，请检查网络稍后重试", Toast.LENGTH_SHORT).show();
      reportState(6, "日程同步失败，请检查网络稍后重试");
    }
  }

  private void onInsertError(Throwable throwable) throws Throwable {
    reportState(6, "日程同步失败，请检查网络稍后重试");
    Toast.makeText(context, "日程同步失败，请检查网络稍后重试", Toast.LENGTH_SHORT).show();
  }

  /**
   * When called from insertCalendarEvents, items is the same list as dataList. deleteCalendars
   * runs before insertEvents for the same account and name.
   */
  private Integer insertEvents(String calendarAccount, String calendarName,
      List<CalendarBean> dataList, List<CalendarBean> items) throws Throwable {
    CalendarHelper.deleteCalendars(context, calendarAccount, calendarName);
    return CalendarHelper
        .insertEvents(context, dataList, calendarAccount, calendarName);
  }

  public void downloadCalendar() {
    ArrayMap<Object, Object> params = new ArrayMap<>();
    params.put("id", taskId);

    ApiClient2.getInstance().getApiService()
        .downloadCalendarData(JsonUtil.getInstance().buildRequestBody(params))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
        .subscribe(
            result -> onDownloadResult(result),
            throwable -> onDownloadError(throwable)
        );
  }

  private void onDownloadResult(CalendarDownResult result) throws Throwable {
    if (callback != null) {
      callback.onResult(String.valueOf(result));
    }
    // A reply for another task fails the current one with code 6. An empty list still finishes
    // with code 4 after calling getOrCreateCalendarId for the stored account and name.
    if (!TextUtils.equals(result.datas.taskId, taskId)) {
      reportState(6, "日程同步失败，请检查网络稍后重试");
      Toast.makeText(context, "日程同步失败，请检查网络稍后重试", Toast.LENGTH_SHORT).show();
      return;
    }
    if (CollectionUtil.isListEmpty(result.datas.dataList)) {
      reportState(4, "日程已同步本地");
      CalendarHelper.getOrCreateCalendarId(context, calendarAccount, calendarName);
      Toast.makeText(context, "暂无可同步的日程", Toast.LENGTH_SHORT).show();
    } else {
      insertCalendarEvents(result.datas.dataList, calendarAccount, calendarName);
    }
  }

  private void onDownloadError(Throwable throwable) throws Throwable {
    reportState(6, "日程同步失败，请检查网络稍后重试");
    Toast.makeText(context, "日程同步失败，请检查网络稍后重试", Toast.LENGTH_SHORT).show();
  }

}

/*
 * Builds a WalletView and drives its balance-hiding and password flow. It loads the wallet balance
 * from the API, stores each result in AppState.getInstance().wallet and pushes its datas to the
 * view. Taps on the view reach the status and detail callbacks, which check the user's
 * set-password flag and then ask the host to show a set-password dialog, hide the balance, open a
 * page, or show a password dialog. The typed password comes back through PassWordInputCallBack and
 * is sent either to show the balance or to verify access before a page opens. Every host callback
 * is null-checked and skipped when missing, and createView must run before any request because the
 * requests write to walletView.
 */
package com.jaltetra.kby.views.wallet;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.home.VerifyPasswordResult;
import com.jaltetra.kby.beans.home.WalletResult;
import com.jaltetra.kby.manager.AppState;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.util.JsonUtil;
import com.trello.rxlifecycle4.LifecycleTransformer;

import app.common.UserSession;
import app.dimen.CacheManager;
import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;

public class WalletViewHelper {

    private Context appContext;

    /**
     * Composed into every request, so the RxLifecycle binding can end each subscription along with
     * the owner's lifecycle.
     */
    private LifecycleTransformer transformer;
    private WalletView walletView;
    /**
     * Handed to the host's password dialog; it routes the typed password to visibleEye when
     * unlocking the balance, otherwise to VerifyPassword together with the page to open.
     */
    private PassWordInputCallBack wordInputCallBack;

    /**
     * These host callbacks are set only by setOnClickCallBack; each use checks for null, so a
     * missing one silently skips that step.
     */
    private ShowValidInputPasswordCallBack validInputPasswordCallBack;
    private ShowValidPasswordCallBack validPasswordCallBack;
    private ShowSetPasswordCallBack showSetPasswordCallBack;
    private StartNewPagerListener startNewPagerListener;

    public WalletViewHelper(LifecycleTransformer<Object> lifecycle) {
        transformer = lifecycle;
    }

    /**
     * Each call replaces the context, the view and all internal callbacks. Any wallet already
     * cached is shown at once, and a fresh load starts when the view attaches to a window.
     */
    public WalletView createView(Context context) {
        appContext = context;
        walletView = new WalletView(context);
        walletView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        wordInputCallBack = new PassWordInputCallBack() {
            @Override
            public void inputCallBack(String pwd, boolean isVisibleEye, String pageControl) {
                if (isVisibleEye) { //直接开眼
                    visibleEye(pwd);
                } else { //验证密码
                    VerifyPassword(pwd,pageControl);
                }
            }
        };

        walletView.setOnWindowFocusChange(new WalletView.OnWindowFocusChange() {
            @Override
            public void windowFocusChange() {
                // Re-shows whatever AppState holds, or null when nothing has loaded yet, without
                // making a request.
                walletView.setDataReal(AppState.getInstance().wallet != null ? AppState.getInstance().wallet.datas : null);
            }
        });

        walletView.setOnAttachedToWindow(new WalletView.OnAttachedToWindow() {
            @Override
            public void onAttachedToWindow() {
                // Every attach to a window starts a new balance load, so re-adding the view
                // refreshes it.
                requestWalletData();
            }
        });

        // Tap on the eye icon. With the eye open, hiding needs no password and calls invisibleEye
        // directly. With it closed, showing needs one, so the dialog opens in unlock mode with no
        // page. In both branches, a user whose set-password flag is not "1" gets the set-password
        // dialog instead.
        walletStatusCallBack = new WalletStatusCallBack() {
            @Override
            public void callBackStatus(int status, String setPasswordUrl) {
                if (status == WalletView.EYE_OPEN) {
                    if (!TextUtils.equals("1", UserSession.getInstance().getSetWalletPassword())) {
                        if (showSetPasswordCallBack != null) {
                            showSetPasswordCallBack.setPasswordDialog(setPasswordUrl);
                        }
                    } else   {
                        invisibleEye();
                    }

                } else   {
                    if (!TextUtils.equals("1", UserSession.getInstance().getSetWalletPassword())) {
                        if (showSetPasswordCallBack != null) {
                            showSetPasswordCallBack.setPasswordDialog(setPasswordUrl);
                        }
                    } else {
                        openInputPasswordCallBack(true,setPasswordUrl,null);
                    }
                }
            }
        };

        // isWalletDetail true opens the page straight away. Otherwise the page opens directly only
        // when the eye is open.
        detailCallBack = new WalletDetailCallBack() {
            @Override
            public void detailCallBack(boolean isWalletDetail,int walletStatus,String setPasswordUrl,String pageControl) {
                if (isWalletDetail) { //跳钱包明细
                    if (startNewPagerListener != null) {
                        startNewPagerListener.startNewPager(pageControl);
                    }
                } else { //类型判断
                    // An open eye (walletStatus 1) opens the page with no password; any other value
                    // needs the password.
                    if (walletStatus == WalletView.EYE_OPEN) {
                        if (startNewPagerListener != null) {
                            startNewPagerListener.startNewPager(pageControl);
                        }
                    } else  {
                        // With no password set, the user is sent to set one. With one set, the
                        // dialog opens in page mode, and a correct password later opens
                        // pageControl through VerifyPassword.
                        if (!TextUtils.equals("1", UserSession.getInstance().getSetWalletPassword())) {
                            if (showSetPasswordCallBack != null) {
                                showSetPasswordCallBack.setPasswordDialog(setPasswordUrl);
                            }
                        } else {
                            openInputPasswordCallBack(false,setPasswordUrl,pageControl);
                        }
                    }
                }
            }
        };

        // Shows any wallet already held in AppState before the attach-triggered load returns.
        setCacheResult();

        return walletView;
    }

    /**
     * Replaces all four host callbacks at once; passing null for one disables that step.
     */
    public void setOnClickCallBack(
            ShowValidInputPasswordCallBack validCallBack,
            ShowValidPasswordCallBack valiCallBack,
            ShowSetPasswordCallBack setCallBack,
            StartNewPagerListener listener) {
        validInputPasswordCallBack = validCallBack;
        validPasswordCallBack = valiCallBack;
        showSetPasswordCallBack = setCallBack;
        startNewPagerListener = listener;
    }

    private StartNewPagerListener getStartNewPagerListener() {
        return startNewPagerListener;
    }

    /**
     * Read when the response arrives, so a callback swapped after a request starts is the one
     * notified.
     */
    private ShowValidPasswordCallBack getValidPasswordCallBack() {
        return validPasswordCallBack;
    }

    /**
     * Built in createView but attached to the view only after a successful requestWalletData.
     */
    private WalletStatusCallBack walletStatusCallBack;
    private WalletDetailCallBack detailCallBack;

    public void openInputPasswordCallBack(boolean isUnLock,String setPasswordUrl,String pageControl) {
        // Missing keys read as 0 and 0L, so with no stored failures the lockout check passes.
        int errorCount = CacheManager.getInstance().getInt("validateErrorCount", 0);
        long errorCountTime = CacheManager.getInstance().getLong("validateErrorTime", 0L);
        // Three or more failures within one hour (3,600,000 ms) of validateErrorTime block the
        // dialog. Example: a count of 3 with the time 30 minutes ago is blocked. At 61 minutes ago
        // the lock has expired, the count is reset to 0 and the dialog opens.
        if (errorCount >= 3 && System.currentTimeMillis() - errorCountTime < 60 * 60 * 1000) {
            ToastUtil.showShortToastText(appContext, "安全密码已错误3次，请1小时后再操作");
            return;
        } else if (errorCount >= 3) {
            CacheManager.getInstance().putInt("validateErrorCount", 0);
        }
        if (validInputPasswordCallBack != null) {
            validInputPasswordCallBack.showValidPasswordDialog(wordInputCallBack,isUnLock,setPasswordUrl,pageControl);
        }
    }

    //请求钱包数据
    public void requestWalletData() {
        // The body is built from an empty map; the balance request sends no fields.
        Map<String, Object> paramMap = new HashMap<>();
        ApiClient2.getInstance().getApiService().getWalletBalance(JsonUtil.getInstance().buildRequestBody(paramMap))
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed request is ignored, so the cached data stays on screen. The
                    // detail and status callbacks are attached only here, so taps
                    // do nothing until one load succeeds.
                    WalletResult walletResult = (WalletResult) response;
                    // Cached globally so setCacheResult and the focus-change handler can re-show
                    // it later.
                    AppState.getInstance().wallet = walletResult;
                    walletView.setDataReal(walletResult.datas);
                    walletView.setDetailCallBack(detailCallBack);
                    walletView.setOnWalletStatusClick(walletStatusCallBack);
                }, throwable -> {
                });
    }

    //显示缓存数据
    public void setCacheResult() {
        // Does nothing when no wallet is cached or createView has not run yet.
        if (AppState.getInstance().wallet != null) {
            if (walletView  != null) {
                walletView.setDataReal(AppState.getInstance().wallet != null ? AppState.getInstance().wallet.datas : null);
            }
        }
    }

    // 直接刷新数据
    public void invisibleEye() {
        Map<String, Object> paramMap = new HashMap<>();
        // Asks the server to hide the balance, and the reply is stored and displayed like any
        // load. Errors are dropped, leaving the view and its eye icon unchanged.
        ApiClient2.getInstance().getApiService().hideWalletBalance(JsonUtil.getInstance().buildRequestBody(paramMap))
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    WalletResult walletResult = (WalletResult) response;
                    AppState.getInstance().wallet = walletResult;
                    walletView.setDataReal(walletResult.datas);
                    // The eye icon switches to closed only after the server confirms.
                    walletView.setDrawableRightClose();
                }, throwable -> {
                });
    }

    //直接开眼 验证密码 显示数据
    public void visibleEye(String pwd) {
        // Sends the password to reveal the balance. Success stores the reply in AppState but does
        // not call setDataReal here, so the view shows it when windowFocusChange next re-reads
        // AppState.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("password", pwd);
        ApiClient2.getInstance().getApiService().showWalletBalance(JsonUtil.getInstance().buildRequestBody(paramMap))
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    WalletResult walletResult = (WalletResult) response;
                    AppState.getInstance().wallet = walletResult;
                    if (getValidPasswordCallBack() != null) {
                        getValidPasswordCallBack().validPasswordStatue(true,"");
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Failures reach the host with the throwable's message, or a default
                        // network-error text when that message is empty or null.
                        String errorMsg = throwable.getMessage();
                        if (getValidPasswordCallBack() != null) {
                            getValidPasswordCallBack().validPasswordStatue(false, TextUtils.isEmpty(errorMsg) ? "网络错误，请稍后重试" : errorMsg);
                        }
                    }
                });
    }
    //验证安全密码and返回结果
    public void VerifyPassword(String pwd,String pageControl) {
        // Checks the password before opening a page; the reply code "00" means success, and any
        // other code is a rejection.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("password", pwd);
        ApiClient2.getInstance().getApiService().verifyWalletPassword(JsonUtil.getInstance().buildRequestBody(paramMap))
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    VerifyPasswordResult verifyResult = (VerifyPasswordResult) response;
                    if (TextUtils.equals("00",verifyResult.datas.code)) { //验证成功 跳页面
                        if (getStartNewPagerListener() != null) {
                            // pageControl is the value captured when the dialog was opened through
                            // openInputPasswordCallBack.
                            getStartNewPagerListener().startNewPager(pageControl);
                        }
                        if (getValidPasswordCallBack() != null) {
                            getValidPasswordCallBack().validPasswordStatue(true,"");
                        }
                    } else { //验证失败
                        if (getValidPasswordCallBack() != null) {
                            // Uses the server's message when present, otherwise a default
                            // wrong-password text.
                            String errorMSg = verifyResult.datas.message;
                            getValidPasswordCallBack().validPasswordStatue(false,TextUtils.isEmpty(errorMSg) ? "安全密码错误" : errorMSg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        String errorMsg = throwable.getMessage();
                        if (getValidPasswordCallBack() != null) {
                            getValidPasswordCallBack().validPasswordStatue(false,TextUtils.isEmpty(errorMsg) ? "网络错误，请稍后重试":  errorMsg);
                        }
                    }
                });
    }

    //输入安全密码 回调
    public  interface PassWordInputCallBack {
        /**
         * Called by the host dialog with the typed password; the flag selects unlock (visibleEye)
         * over page verification (VerifyPassword).
         */
        void inputCallBack(String pwd,boolean isUnLock,String pageControl);
    }
    //校正安全密码 回调
    public interface ShowValidPasswordCallBack {
        /**
         * success true is reported with an empty msg; false always carries a non-empty message.
         */
        void validPasswordStatue(boolean success,String msg);
    }
    //显示安全密码框 回调
    public interface ShowValidInputPasswordCallBack {
        /**
         * pageControl is null in unlock mode and set in page mode.
         */
        void showValidPasswordDialog(PassWordInputCallBack callBack,boolean isUnLock,String setPasswordUrl,String pageControl);
    }
    //跳转页面
    public interface StartNewPagerListener {
        /**
         * Receives the pageControl tag taken from the view's detail tap.
         */
        void startNewPager(String pageControl);
    }
    //显示设置弹框 回调
    public interface ShowSetPasswordCallBack {
        void setPasswordDialog(String setPasswordUrl);
    }

    //钱包状态回调
    public interface WalletStatusCallBack {
        /**
         * status is compared with WalletView.EYE_OPEN; any other value is treated as a closed eye.
         */
        void callBackStatus(int status,String setPasswordUrl);
    }

    //钱包明细回调
    public interface WalletDetailCallBack {
        void detailCallBack(boolean isWalletDetail,int walletStatus,String setPasswordUrl,String pageControl);
    }

}

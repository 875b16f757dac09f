/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served here). Asks the Android
 * permission system for real, through a headless fragment added to the given activity or fragment.
 * Subscribe on the main thread.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    /** Emits one Permission for all: granted if all are, rationale if any needs one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            if (missing.isEmpty()) {
                return Observable.just(new Permission(String.join(", ", permissions), true, false));
            }
            return requester().ask(missing.toArray(new String[0])).map(RxPermissions::combine);
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private android.content.Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private static Permission combine(List<Permission> list) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission p : list) {
            names.append(names.length() == 0 ? "" : ", ").append(p.name);
            granted &= p.granted;
            rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }

    private RequestFragment requester() {
        FragmentManager fragmentManager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) return (RequestFragment) found;
        RequestFragment added = new RequestFragment();
        fragmentManager.beginTransaction().add(added, TAG).commitNow();
        return added;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        private static final int CODE = 42;
        private AsyncSubject<List<Permission>> pending;
        private String[] requested;

        Observable<List<Permission>> ask(String[] permissions) {
            if (pending != null) {
                // One system dialog at a time: this request waits for the one on screen.
                return pending.ignoreElements().andThen(Observable.defer(() -> ask(permissions)));
            }
            AsyncSubject<List<Permission>> subject = AsyncSubject.create();
            pending = subject;
            requested = permissions;
            // An AsyncSubject keeps the answer, even one given before anyone subscribed.
            requestPermissions(permissions, CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != CODE || pending == null) return;
            List<Permission> result = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                // Empty arrays mean the request was interrupted: nothing was granted.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                result.add(new Permission(requested[i], granted, shouldShowRequestPermissionRationale(requested[i])));
            }
            AsyncSubject<List<Permission>> subject = pending;
            pending = null;
            subject.onNext(result);
            subject.onComplete();
        }
    }
}

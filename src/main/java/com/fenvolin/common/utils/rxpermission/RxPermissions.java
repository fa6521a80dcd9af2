/*
 * Wraps runtime permission requests for a FragmentActivity in RxJava Observables. requestEach
 * gives each name a Permission: already granted ones at once, and the rest through a
 * PublishSubject stored in a headless RequestFragment, which getFragment finds by tag or adds. The
 * fragment then asks the system for all pending names in one request. Its
 * onRequestPermissionsResult removes each subject, emits the answer and completes it, so the
 * concatenated Observable ends once every answer is in. requestEachCombined folds that list into
 * one Permission.
 */
package com.fenvolin.common.utils.rxpermission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a headless fragment and emits the results as Permission.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RequestFragment fragment = getFragment();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
            } else {
                PublishSubject<Permission> subject = PublishSubject.create();
                // Subjects are keyed by name, so a second request for the same permission before
                // the answer replaces the earlier subject, and only the newer one gets the result.
                fragment.mSubjects.put(permission, subject);
                results.add(subject);
                toAsk.add(permission);
            }
        }
        if (!toAsk.isEmpty()) {
            fragment.requestPermissions(toAsk.toArray(new String[0]), 42);
        }
        // concat subscribes to each source in turn, so the Permissions come out in the order
        // asked, and the stream completes only when the last pending subject does.
        return Observable.concat(results);
    }

    /** A single Permission for the whole request: granted only when every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                // Names are joined with ", ", so a and b give "a, b". granted needs every
                // permission to be granted; rationale needs any one to set it.
                names.append(names.length() == 0 ? "" : ", ").append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private RequestFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, so requestPermissions can be called on it
            // within the same requestEach call.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the system's answer and hands each permission to its subject. */
    public static class RequestFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                // Names with no waiting subject, such as one already answered, are skipped.
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}

/* Stand-in replacement of RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 line) for this project: the library is not served here; only the members the app calls.
 * It answers from the Activity's real permission state: granted permissions are reported at once, the others are asked
 * for through the Activity's result registry (when it is a ComponentActivity) and reported with the user's answer. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import rx.Observable;
import rx.functions.Func0;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return ask(permissions);
            }
        });
    }

    private Observable<Permission> ask(final String[] permissions) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        // Without a ComponentActivity this stub reports the current state and never asks, whereas
        // the library requests through its own headless fragment and so can prompt from any
        // Activity.
        if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
            return Observable.from(current(permissions));
        }
        final ReplaySubject<Permission> subject = ReplaySubject.create();
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "rxpermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        for (Permission permission : current(permissions)) {
                            subject.onNext(permission);
                        }
                        subject.onCompleted();
                    }
                });
        holder[0].launch(missing.toArray(new String[0]));
        return subject;
    }

    private List<Permission> current(String[] permissions) {
        List<Permission> result = new ArrayList<>();
        for (String permission : permissions) {
            result.add(new Permission(
                    permission,
                    isGranted(permission),
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        return result;
    }
}

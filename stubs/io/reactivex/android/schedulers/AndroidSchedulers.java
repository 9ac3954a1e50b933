// Stands in for RxAndroid 2 (io.reactivex.rxjava2:rxandroid), an Android library that is not on
// this build's classpath. Only the part the app calls: a scheduler that runs work on a Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {

    private static final class MainHolder {
        static final Scheduler MAIN_THREAD = from(Looper.getMainLooper());
    }

    private AndroidSchedulers() {
    }

    /** A scheduler that runs actions on the Android main thread. */
    public static Scheduler mainThread() {
        return MainHolder.MAIN_THREAD;
    }

    /** A scheduler that runs actions on the given looper's thread. */
    public static Scheduler from(Looper looper) {
        if (looper == null) throw new NullPointerException("looper == null");
        Handler handler = new Handler(looper);
        return Schedulers.from(handler::post);
    }
}

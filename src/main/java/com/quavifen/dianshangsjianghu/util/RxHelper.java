package com.quavifen.dianshangsjianghu.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Rx helpers for the screens.
 */
public class RxHelper {

    /**
     * Counts down once a second on the main thread: onCountdown gets the seconds left (seconds,
     * seconds - 1, ... 1), and onFinish runs when the last second has passed. Disposing the result
     * stops it without onFinish.
     */
    public static Disposable countdown(long seconds, onCountdownOnClickListener listener) {
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    if (left > 0) {
                        listener.onCountdown(left);
                    }
                }, Throwable::printStackTrace, listener::onFinish);
    }

    public interface onCountdownOnClickListener {
        void onCountdown(long time);

        void onFinish();
    }
}

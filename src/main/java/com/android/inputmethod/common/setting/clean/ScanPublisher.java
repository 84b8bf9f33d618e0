/*
 * A minimal Reactive Streams publisher whose subscribe only triggers the activity's process list
 * refresh; it never signals onSubscribe, items, completion or errors to the subscriber.
 */
package com.android.inputmethod.common.setting.clean;

import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * 进入扫描页面 订阅时刷新进程列表
 */
final class ScanPublisher implements Publisher<AppProcessInfo> {

    final BoostScanActivity activity;

    ScanPublisher(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }


    @Override
    public final void subscribe(Subscriber<? super AppProcessInfo> subscriber) {
        activity.refreshProcessList();
    }
}

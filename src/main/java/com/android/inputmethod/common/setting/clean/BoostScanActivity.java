package com.android.inputmethod.common.setting.clean;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.setting.clean.adapter.BoostScanRecyclerAdapter;
import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;
import com.android.inputmethod.common.setting.clean.recyclerview.ItemAnimatorInOutForVirus;
import com.android.inputmethod.common.utils.DisposableUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Boost scan: reads the running processes, counts their memory up in the header while two spinners
 * turn, then lists them largest first with a check box each. The boost button stops the checked
 * ones (BoostFinishListener) and opens BoostResultActivity.
 */
public class BoostScanActivity extends CleanBaseActivity {

    /** The spinners' four steps: 1000 + 1000 + 2000 + 1500 ms. */
    private static final long SCAN_DURATION = 5500;

    /** Every process the scan found, one per name. */
    List<AppProcessInfo> scannedProcesses = new ArrayList<AppProcessInfo>();
    /** The listed processes, largest first; the checked ones are stopped by the boost. */
    List<AppProcessInfo> boostProcessList = new ArrayList<AppProcessInfo>();
    /** Bytes held by the checked processes. */
    long releasedMemory;
    long releasedMemoryMb;
    /** Megabytes held by all scanned processes: where the header counter ends. */
    long counterMaxValue;
    int downScrollDistance;
    int upScrollDistance;
    boolean buttonVisible = true;
    boolean buttonHidden;
    ObjectAnimator hideButtonAnimator;
    ObjectAnimator showButtonAnimator;
    ValueAnimator counterAnimator;
    Animation buttonAnimation;
    View headerLayout;
    View scanHeaderView;
    View leftSpinView;
    View rightSpinView;
    View boostButton;
    TextView sizeText;
    TextView titleText;
    TextView descText;
    RecyclerView recyclerView;
    BoostScanRecyclerAdapter adapter;
    ItemAnimatorInOutForVirus itemAnimator;
    Handler handler = new Handler();
    Disposable scanDisposable;
    Disposable refreshDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_scan);
        headerLayout = findViewById(R.id.boost_header);
        scanHeaderView = findViewById(R.id.boost_scan_header);
        leftSpinView = findViewById(R.id.boost_spin_left);
        rightSpinView = findViewById(R.id.boost_spin_right);
        boostButton = findViewById(R.id.boost_button);
        sizeText = (TextView) findViewById(R.id.boost_size);
        titleText = (TextView) findViewById(R.id.boost_title);
        descText = (TextView) findViewById(R.id.boost_desc);
        recyclerView = (RecyclerView) findViewById(R.id.boost_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAnimator = new ItemAnimatorInOutForVirus();
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new BoostScanRecyclerAdapter(new ProcessSelectionListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScanScrollListener(this));
        boostButton.setOnTouchListener(new ScanTouchListener(this));
        handler.post(new ScanRunnable(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        DisposableUtils.dispose(scanDisposable);
        DisposableUtils.dispose(refreshDisposable);
        leftSpinView.clearAnimation();
        rightSpinView.clearAnimation();
        super.onDestroy();
    }

    /**
     * Reads the running processes, the package each runs and the memory each holds (its total
     * PSS, in bytes).
     */
    List<AppProcessInfo> readRunningProcesses() {
        List<AppProcessInfo> processes = new ArrayList<AppProcessInfo>();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null || runningProcesses.isEmpty()) {
            return processes;
        }
        int[] pids = new int[runningProcesses.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = runningProcesses.get(i).pid;
        }
        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
        for (int i = 0; i < pids.length; i++) {
            ActivityManager.RunningAppProcessInfo runningProcess = runningProcesses.get(i);
            AppProcessInfo processInfo = new AppProcessInfo();
            processInfo.processName = runningProcess.processName;
            if (runningProcess.pkgList != null && runningProcess.pkgList.length > 0) {
                processInfo.packageName = runningProcess.pkgList[0];
            }
            // A host that keeps no figures (Robolectric's ActivityManager) answers null.
            if (memoryInfos != null) {
                processInfo.memory = memoryInfos[i].getTotalPss() * 1024L;
            }
            processes.add(processInfo);
        }
        return processes;
    }

    /**
     * Delivers the scanned processes one by one (ProcessAddConsumer keeps one per name), then shows
     * them; the list is shown once more when the spinners stop.
     */
    void startScan() {
        List<AppProcessInfo> processes = readRunningProcesses();
        counterMaxValue = 0;
        for (AppProcessInfo processInfo : processes) {
            counterMaxValue += processInfo.memory;
        }
        counterMaxValue = counterMaxValue / 1024L / 1024L;
        scanDisposable = Flowable.fromIterable(processes)
                .switchIfEmpty(new ScanPublisher(this))
                .doOnComplete(new ScanCompleteAction(this))
                .subscribe(new ProcessAddConsumer(this));
        refreshDisposable = Flowable.timer(SCAN_DURATION, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanRefreshConsumer(this));
    }

    /**
     * The spinners swing, the header counts the found memory up, then the header moves up, turns
     * from the warning colour to the done colour and tells how much the checked processes hold.
     */
    void startScanAnimation() {
        RotateAnimation leftRotate = new RotateAnimation(0, 50, Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        leftRotate.setInterpolator(new LinearInterpolator());
        leftRotate.setDuration(1000);
        leftRotate.setAnimationListener(new SpinOneListener(this));
        leftSpinView.startAnimation(leftRotate);
        RotateAnimation rightRotate = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, -5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        rightRotate.setInterpolator(new LinearInterpolator());
        rightRotate.setDuration(1000);
        rightRotate.setAnimationListener(new SpinBackOneListener(this));
        rightSpinView.startAnimation(rightRotate);

        counterAnimator = ValueAnimator.ofFloat(0f, 1f);
        counterAnimator.setDuration(SCAN_DURATION);
        counterAnimator.addUpdateListener(new ScanCounterUpdater(this));
        counterAnimator.start();
        animators.add(counterAnimator);

        ValueAnimator marginAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPx(72f), ScreenUtils.dpToPx(24f));
        marginAnimator.setStartDelay(SCAN_DURATION);
        marginAnimator.setDuration(500);
        marginAnimator.addUpdateListener(new ScanTopMarginUpdater(this));
        marginAnimator.addListener(new ScanAnimatorStartListener(this));
        marginAnimator.start();
        animators.add(marginAnimator);

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                getResources().getColor(R.color.boost_warning), getResources().getColor(R.color.boost_done));
        colorAnimator.setStartDelay(SCAN_DURATION);
        colorAnimator.setDuration(500);
        colorAnimator.addUpdateListener(new BackgroundColorUpdater(this, new ColorDrawable()));
        colorAnimator.start();
        animators.add(colorAnimator);
    }

    /**
     * Shows the scanned processes largest first and counts the memory of the checked ones.
     */
    void refreshProcessList() {
        boostProcessList.clear();
        boostProcessList.addAll(scannedProcesses);
        Collections.sort(boostProcessList, new ProcessMemoryComparator(this));
        releasedMemory = 0;
        for (AppProcessInfo processInfo : boostProcessList) {
            if (processInfo.checked) {
                releasedMemory += processInfo.memory;
            }
        }
        adapter.setProcesses(boostProcessList);
    }

    void addToCleanList(AppProcessInfo processInfo) {
        releasedMemory += processInfo.memory;
        showReleasedMemory();
    }

    void removeFromCleanList(AppProcessInfo processInfo) {
        releasedMemory -= processInfo.memory;
        showReleasedMemory();
    }

    private void showReleasedMemory() {
        releasedMemoryMb = releasedMemory / 1024L / 1024L;
        sizeText.setText("" + releasedMemoryMb);
    }

    void applyThemeColor(int color) {
        StatusBarUtils.setStatusBarColor2(this, color);
    }

    /**
     * The checked rows fade out of the list; when they are gone BoostFinishListener stops their
     * processes and opens the result.
     */
    void startBoost() {
        DisposableUtils.dispose(refreshDisposable);
        itemAnimator.setOnAnimationEndListener(new BoostFinishListener(this));
        if (!adapter.removeCheckedProcesses()) {
            itemAnimator.onAnimationsFinished();
        }
    }
}

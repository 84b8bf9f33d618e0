/*
 * Chains Drive work: when the preceding task completes, then ignores that task and returns the
 * activity's combineTasks result for the two tasks captured at construction. An exception thrown
 * by combineTasks fails the continued task.
 */
package com.android.inputmethod.common.setting.petgame;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class DriveTaskContinuation implements Continuation {
    private final GoogleDriveBaseActivity activity;
    private final Task firstTask;
    private final Task secondTask;

    DriveTaskContinuation(GoogleDriveBaseActivity activity, Task firstTask, Task secondTask) {
        this.activity = activity;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
    }

    @Override
    public final Object then(Task task) throws Exception {
        return this.activity.combineTasks(this.firstTask, this.secondTask);
    }
}

/*
 * Tracks unfinished BasePendingResult and TaskCompletionSource objects so they can be failed
 * together with one Status. Each tracked object maps to a flag. cancelAll fails only those tracked
 * with true, using SignOut.STATUS, while cancelAllForced fails every one with
 * ConnectionLoss.STATUS. Entries leave the maps when their result or task completes, and the weak
 * keys let unreferenced ones drop out as well.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PendingResultManager {
    /**
     * Both maps are synchronized wrappers, so single reads and writes may come from several
     * threads, but iterating still needs the map's own lock.
     */
    private final Map<BasePendingResult<?>, Boolean> pendingClients = Collections.synchronizedMap(new WeakHashMap());
    private final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    // Entries tracked with false are only notified when includeAll is set.
    private void dispatchStatus(boolean includeAll, Status status) {
        Map copyClients;
        // Copying under the lock gives a fixed snapshot. Failing a result can run its completion
        // listener, which removes the entry from the live map, and that removal cannot disturb
        // iteration over the copy.
        synchronized (this.pendingClients) {
            copyClients = new HashMap(this.pendingClients);
        }
        Map copyTasks;
        synchronized (this.pendingTasks) {
            copyTasks = new HashMap(this.pendingTasks);
        }
        for (Map.Entry client : (Set<Map.Entry>) copyClients.entrySet()) {
            if (includeAll || ((Boolean) client.getValue()).booleanValue()) {
                ((BasePendingResult) client.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry task : (Set<Map.Entry>) copyTasks.entrySet()) {
            if (includeAll || ((Boolean) task.getValue()).booleanValue()) {
                ((TaskCompletionSource) task.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    void trackClient(final BasePendingResult<? extends Result> client, boolean runAtOnce) {
        // The entry is put before the listener is added, so a listener that runs at once still
        // finds the entry to remove.
        this.pendingClients.put(client, runAtOnce);
        client.addStatusListener(new PendingResult.StatusListener() {
            @Override
            public void onComplete(Status status) {
                PendingResultManager.this.pendingClients.remove(client);
            }
        });
    }

    <TResult> void trackTask(final TaskCompletionSource<TResult> task, boolean runAtOnce) {
        this.pendingTasks.put(task, runAtOnce);
        task.getTask().addOnCompleteListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(Task<TResult> completedTask) {
                PendingResultManager.this.pendingTasks.remove(task);
            }
        });
    }

    boolean hasPending() {
        return !(this.pendingClients.isEmpty() && this.pendingTasks.isEmpty());
    }

    public void cancelAll() {
        dispatchStatus(false, SignOut.STATUS);
    }

    public void cancelAllForced() {
        dispatchStatus(true, ConnectionLoss.STATUS);
    }
}

/*
 * Part of the replacement for the maker's framework: runs tasks one after another on a background
 * thread, and each one's callback afterwards on the main thread.
 */
package com.make.framework.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskFactory {
    public interface Callback {
        void onTaskDone();
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static AsyncTaskFactory getNewInstance() {
        return new AsyncTaskFactory();
    }

    public void addSyncTask(final Runnable task, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(new Runnable() {
            public void run() {
                task.run();
                main.post(new Runnable() {
                    public void run() {
                        callback.onTaskDone();
                    }
                });
            }
        });
    }
}

// Stand-in for Google Play services' Task (tasks library; the Play services app is a host these machines lack): an already finished result or failure whose listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that succeeded with the given result (which may be null). */
    public static <T> Task<T> forResult(T result) {
        // Google's keeps forResult and forException on Tasks.
        return new Task<>(result, null);
    }

    /** A task that failed with the given exception. */
    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(null, listener);
    }

    /** With an activity, the listener is dropped if that activity is destroyed before it runs. */
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        if (exception == null) post(activity, () -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (exception != null) post(activity, () -> listener.onFailure(exception));
        return this;
    }

    private static void post(Activity activity, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Google's removes an activity-scoped listener when the activity stops; here it still
            // runs unless the activity is already destroyed.
            if (activity == null || !activity.isDestroyed()) r.run();
        });
    }
}

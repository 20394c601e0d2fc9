// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services): forResult gives a task
// that has already succeeded with its result, so success listeners run on the given executor and
// failure listeners never run.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
                executor.execute(() -> listener.onSuccess(result));
                return this;
            }

            @Override
            public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
                return this;
            }
        };
    }
}

// Stand-in for Play services' Task: one that is already complete.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    final boolean successful;
    final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    /**
     * Runs the listener inside this call, unlike Play services.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}

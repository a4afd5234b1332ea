// Stand-in for Google Play services' OnSuccessListener (tasks library; the Play services app is a host these machines lack): receives a Task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

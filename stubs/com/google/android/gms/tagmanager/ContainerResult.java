// Stand-in for Google Tag Manager's pending container load (not served by the registry): a served
// PendingResult that already holds its result and calls back once, on the main thread.
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

class ContainerResult extends PendingResult<ContainerHolder> {
    private final ContainerHolder holder;
    private boolean canceled;
    private boolean calledBack;

    ContainerResult(ContainerHolder holder) {
        this.holder = holder;
    }

    @Override
    public ContainerHolder await() {
        return holder;
    }

    @Override
    public ContainerHolder await(long time, TimeUnit unit) {
        return holder;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!canceled && !calledBack) {
                calledBack = true;
                callback.onResult(holder);
            }
        });
    }

    @Override
    public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}

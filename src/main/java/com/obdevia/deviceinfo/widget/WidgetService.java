/*
 * A WorkManager coroutine worker whose doWork runs the loader's suspend body directly, passing it
 * the worker itself and WorkManager's continuation.
 */
package com.obdevia.deviceinfo.widget;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.DeviceInfoLoader;

/** Periodic widget refresh scheduled by PackageUtils.updateWidget; its body is DeviceInfoLoader kind 14. */
public final class WidgetService extends CoroutineWorker {

    public WidgetService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Object doWork(Continuation<? super Result> continuation) {
        // Whatever invokeSuspend returns, a finished Result or the suspension marker, goes back to
        // CoroutineWorker unchanged.
        return new DeviceInfoLoader(this, continuation, (byte) 14).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Runs as the delayed step that NetworkLostReceiver queues. When it runs, it checks connectivity
 * again. Only if the network is still missing does it bring LinkActivity forward with a no-network
 * error and cancel the remaining "no_network" work. If the network came back during the delay, it
 * finishes without doing anything.
 */
package com.pelleza.link.networking;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.WorkManager;

import com.pelleza.ConnectivityUtils;
import com.pelleza.link.internal.LinkActivity;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.internal.PlaidNoNetworkException;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLostWorker extends Worker {
    private final Context appContext;

    public NetworkLostWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkParameterIsNotNull(appContext, "context");
        Intrinsics.checkParameterIsNotNull(workerParams, "workerParams");
        this.appContext = appContext;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // This second check means that a brief drop which recovered during the delay produces no
        // error.
        if (!ConnectivityUtils.isNetworkAvailable(this.appContext)) {
            showNoNetworkError(this.appContext);

            WorkManager workManager = WorkManager.getInstance(this.appContext);
            Intrinsics.checkExpressionValueIsNotNull(workManager, "WorkManager.getInstance(context)");

            workManager.cancelAllWorkByTag("no_network");
            workManager.pruneWork();
        }

        // Success is returned on both paths, so WorkManager does not retry this work.
        ListenableWorker.Result result = ListenableWorker.Result.success();
        Intrinsics.checkExpressionValueIsNotNull(result, "Result.success()");

        return result;
    }

    private final void showNoNetworkError(Context context) {
        // Sends a no-network error to LinkActivity.
        Intent intent = new Intent(context, LinkActivity.class);
        intent.putExtra(BasePlaid.LINK_REDIRECT_ERROR, true);
        intent.putExtra(BasePlaid.LINK_REDIRECT_ERROR_EXCEPTION, PlaidNoNetworkException.INSTANCE);
        // NEW_TASK lets the start succeed from a context that is not an Activity. SINGLE_TOP with
        // CLEAR_TOP reuses an existing LinkActivity and clears any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

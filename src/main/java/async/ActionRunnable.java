/*
 * Performs one of a dozen small jobs chosen by id, each on the same two stored operands, and is
 * meant to be handed to an executor or a future's listener list. run() switches on id and casts
 * first and sec to whatever types that branch needs, so the pair given to a constructor must match
 * the id or a ClassCastException is thrown when the job runs. Several branches bridge a finished
 * future to a consumer (a callback, a worker result or a completer), and others run UI,
 * notification or listener work. Any id outside 0 to 11 takes the default branch, which records
 * the running thread and then runs a Runnable.
 */
package async;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.concurrent.futures.j_2;
import androidx.work.Logger;
import androidx.work.Worker;
import androidx.work.q_2;

import auth.AuthController;
import auth.AuthHolder;
import auth.AuthResult;
import auth.DefaultAuthCallback;

import app.bridge.CallbackEvent;
import app.bridge.EventEmitter;

import calls.SuspendingCall;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.clevertap.android.sdk.inapp.CTInAppNotification;

import futures.ChainedTask;
import futures.FutureUtils;

import inapp.InAppListener;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import listeners.ListenerException;
import listeners.ListenerKey;
import listeners.ListenerManager;
import listeners.ListenerRegistry;

import locks.ReleasableLock;

import mapping.ResultWrapper;

import app.adapters.LinkedNode;

import notifications.CameraState;
import notifications.NotificationType;

import parser.ContainerParser;

import requests.RequestTask;

import scope.ListenerScope;

import settable.ListenableFutureImpl;

import app.plugins.core.PayloadHolder;

import threads.ThreadIdHolder;

import units.PreferencesHolder;

import work.WorkRunner;

/**
 * Runnable that performs one of several small tasks, selected by {@link #id}, on two stored values.
 */
public final class ActionRunnable implements Runnable {
    /**
     * First operand; its type depends on id, for example the future in ids 0 and 3 or the Runnable
     * in id 5 and the default branch.
     */
    public final Object first;
    /**
     * Second operand; usually the consumer or owner that receives the outcome of the work on
     * first.
     */
    public final Object sec;
    /**
     * Selects the branch in run() and toString(); values outside 0 to 11 all share the default
     * branch.
     */
    public final int id;

    public ActionRunnable(int id, Object first, Object sec) {
        this.id = id;
        this.first = first;
        this.sec = sec;
    }

    // Takes the two values in reverse order; the flag is not used
    public ActionRunnable(int id, Object sec, Object first, boolean reversed) {
        this.id = id;
        this.sec = sec;
        this.first = first;
    }

    @Override
    public String toString() {
        // Only id 0 gets a custom description; every other id falls back to Object.toString().
        switch (id) {
            case 0:
                PayloadHolder t = new PayloadHolder(ActionRunnable.class.getSimpleName());
                LinkedNode linked = new LinkedNode();
                t.tertiary = ((LinkedNode) t.tertiary).next = linked;
                linked.value = (ResultCallback<Object>) sec;
                return t.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                // The catches end in break, so onSuccess runs only when awaiting returned normally
                // and the callback gets exactly one of the two calls; an ExecutionException is
                // unwrapped so onFailure sees the underlying cause, and any other Throwable is
                // passed as is.
                ResultCallback<Object> c = (ResultCallback<Object>) sec;
                NotifyingFuture<Object> l = (NotifyingFuture<Object>) first;
                Object res;
                try {
                    res = ContainerParser.awaitResult(l);
                } catch (ExecutionException e) {
                    Throwable t = e.getCause();
                    c.onFailure(t);
                    break;
                } catch (Throwable t1) {
                    c.onFailure(t1);
                    break;
                }
                c.onSuccess(res);
                break;
            case 1:
                String s = (String) first;
                WorkRunner worker = (WorkRunner) sec;
                try {
                    try {
                        // A null result is logged as a failure and leaves worker.result unchanged;
                        // cancellation is logged at info level and interruption or execution
                        // errors at error level, while the finally block makes cleanUp run on
                        // every path, including unchecked exceptions.
                        q_2 result = (q_2) worker.resultFuture.get();
                        if (result == null) {
                            Logger.get().error(WorkRunner.TAG, worker.workSpec.id + " returned a null result. Treating it as a failure.");
                        } else {
                            Logger.get().debug(WorkRunner.TAG, worker.workSpec.id + " returned a " + result + ".");
                            worker.result = result;
                        }
                    } catch (CancellationException e) {
                        Logger logger = Logger.get();
                        String tag = WorkRunner.TAG;
                        String message = s + " was cancelled";
                        logger.info(tag, message, e);
                    } catch (InterruptedException | ExecutionException e) {
                        Logger.get().error(WorkRunner.TAG, s + " failed because it threw an exception/error", e);
                    }
                } finally {
                    worker.cleanUp();
                }
                break;
            case 2:
                // Intercepting the continuation makes the resumption go through its dispatcher; it
                // is resumed with a failed Result carrying the throwable held in sec.
                Continuation continuation = IntrinsicsKt.intercepted((SuspendingCall) first);
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(ResultKt.createFailure((Throwable) sec));
                break;
            case 3:
                ChainedTask completer = (ChainedTask) sec;
                NotifyingFuture<Object> l1 = (NotifyingFuture<Object>) first;
                try {
                    // When the completer field is null the value or error is dropped, cancellation
                    // of the source becomes cancel(false) on the task, and runningFuture is
                    // cleared on every path through the finally block.
                    Object result = FutureUtils.waitFor(l1);
                    j_2 resultCompleter = completer.completer;
                    if (resultCompleter != null) {
                        resultCompleter.a(result);
                    }
                } catch (CancellationException e) {
                    completer.cancel(false);
                } catch (ExecutionException e) {
                    Throwable t = e.getCause();
                    j_2 errorCompleter = completer.completer;
                    if (errorCompleter != null) {
                        errorCompleter.b(t);
                    }
                } finally {
                    completer.runningFuture = null;
                }
                break;
            case 4:
                final PreferencesHolder h = (PreferencesHolder) sec;
                ArrayList messages = (ArrayList) first;
                Reference listenerReference = h.listenerRef;
                // The event is emitted only while a reference is set and its referent has not been
                // cleared, so nothing is sent once the listener is gone.
                if (listenerReference != null && listenerReference.get() != null) {
                    EventEmitter.emit(CallbackEvent.CLEVERTAP_ON_DISPLAY_UNITS_LOADED, ResultWrapper.toPayload(messages));
                }
                break;
            case 5:
                ReleasableLock releasable = (ReleasableLock) first;
                Runnable r = (Runnable) sec;
                // The release sits in finally so the lock is freed even when the Runnable throws;
                // the exception still propagates to the caller of run().
                try {
                    r.run();
                } finally {
                    synchronized (releasable.lock) {
                        releasable.release();
                    }
                }
                break;
            case 6:
                NotificationType type = NotificationType.REGULAR;
                CameraState cameraState = (CameraState) sec;
                Context context = (Context) first;
                // Both types are handled for the same context, REGULAR first and
                // PUSH_NOTIFICATION_VIEWED second.
                cameraState.handle(context, type);
                cameraState.handle(context, NotificationType.PUSH_NOTIFICATION_VIEWED);
                break;
            case 7:
                CloseImageView closeImage = (CloseImageView) first;
                // Half the measured width is used on both axes, which puts the image's top-left
                // corner up and to the left of the layout's top-right corner; for a width of 40
                // and a layout with right 500 and top 100 the image goes to x 480, y 80.
                int offset = closeImage.getMeasuredWidth() / 2;
                RelativeLayout relativeLayout = (RelativeLayout) sec;
                closeImage.setX(relativeLayout.getRight() - offset);
                closeImage.setY(relativeLayout.getTop() - offset);
                break;
            case 8:
                CTInAppNotification temp = (CTInAppNotification) first;
                InAppListener i = (InAppListener) sec;
                i.display(temp);
                break;
            case 9:
                ListenableFutureImpl future = (ListenableFutureImpl) first;
                try {
                    // Any Throwable from getForegroundInfo fails the future instead of escaping
                    // run().
                    future.complete(((Worker) sec).getForegroundInfo());
                } catch (Throwable e) {
                    future.fail(e);
                }
                break;
            case 10:
                RequestTask request = (RequestTask) first;
                ListenerManager manager = (ListenerManager) sec;
                // The dispatcher is flushed before any lock is taken; the locks are then taken in
                // the order request.lock, then manager, so other code holding both must use the
                // same order to avoid deadlock.
                request.dispatcher.flush();
                synchronized (request.lock) {
                    synchronized (manager) {
                        ListenerRegistry registry = manager.registry;
                        RequestTask task = (RequestTask) first;
                        ListenerKey key = new ListenerKey(task, ListenerScope.DEFAULT);
                        // Delivery happens only when the registry still holds this task under the
                        // DEFAULT scope; a delivery error is wrapped in ListenerException, which
                        // skips reset(), otherwise reset() runs whether or not anything was
                        // delivered.
                        if (registry.keys.contains(key)) {
                            ListenerManager listenerManager = (ListenerManager) sec;
                            RequestTask requestTask = (RequestTask) first;
                            try {
                                requestTask.deliver(listenerManager.state, 5);
                            } catch (Throwable e) {
                                throw new ListenerException(e);
                            }
                        }
                        manager.reset();
                    }
                }
                break;
            case 11:
                AuthHolder authHolder = (AuthHolder) sec;
                AuthController controller = authHolder.controller;
                // A DefaultAuthCallback is installed lazily when none is set, so the success call
                // below always has a target.
                if (controller.callback == null) {
                    controller.callback = new DefaultAuthCallback(22);
                }
                controller.callback.onAuthenticationSucceeded((AuthResult) first);
                break;
            default:
                final ThreadIdHolder holder = (ThreadIdHolder) sec;
                // The id is stored before the Runnable starts, so code inside it can compare the
                // holder's thread id with its own.
                final long tid = Thread.currentThread().getId();
                holder.threadId = tid;
                Runnable run = (Runnable) first;
                run.run();
                break;
        }
    }
}

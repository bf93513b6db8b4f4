/*
 * A single Runnable holds a kind code and two untyped slots, payload and target, and run switches
 * on kind to carry out one of many small deferred actions. These include delivering a future's
 * outcome, forwarding coroutine signals, draining queues for a limited dispatcher or a sequential
 * executor, and driving an IPC client's connection and timeouts. Others fan out auth token events,
 * check a monitored service, handle websocket frames and errors, finish database transactions and
 * writes, and route Google API connection and sign-in results. Each constructor sets the kind and
 * fills the slots with the types that branch casts them to, so a mismatched pairing fails with
 * ClassCastException when run executes. Kinds 3 and 12 also reuse payload to hold the task
 * currently running.
 */
package app.dispatch2;

import accounts.AccountAccessor;
import accounts.AccountAccessorProxy;
import accounts.AccountAccessorStub;
import checks.Preconditions;
import accounts.ResolveAccountResult;

import config.Request;
import appcore.ServiceException;

import authstate.AuthProvider;
import authentication.AuthUser;
import authstate.IdTokenListener;
import authstate.PendingResult;
import authstate.VerificationCallbacks;

import channels.Element;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import coroutines.Receiver;
import coroutines.Signal;

import database.ListenCallback;
import repo.Path;
import database.Repo;
import app.results.ResultSink;
import database.RevertTask;
import database.TransactionData;

import dbapi.DbError;
import dbapi.DbException;
import dbapi.DbReference;
import dbapi.Snapshot;

import database.Event;
import events.IndexedValue;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import holders.Holder;

import ipc.ClientTask;
import ipc.MessengerIpcClient;
import ipc.MessengerRequest;
import ipc.RequestException;

import limiting.LimitedDispatcher;

import listeners.ListenerEntry;

import app.database.core.DatabaseHelper;

import monitoring.ServiceMonitor;

import realtime.ConnectionState;
import realtime.PersistentConnection;
import realtime.QueuedRequest;
import realtime.WebSocketConnection;

import results.ConnectionOutcome;

import sequential.SequentialExecutor;

import services.MonitoredService;

import signin.SignInResponse;

import socket.ConnectionTimer;
import socket.FrameBuffer;

import socketerrors.WebSocketFailure;

import com.google.common.base.Strings;

import tokenrefresh.RefreshFailureListener;
import tokenrefresh.TokenRefresher;

import app.settings.TokenEvent;

import com.google.common.util.concurrent.Futures;

import writes.TaskHolder;
import writes.WriteCompletion;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import io.flutter.plugins.firebase.auth.AuthStateChannelStreamHandler;
import io.flutter.plugins.firebase.auth.IdTokenChannelStreamHandler;

import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run and toString; 0 to 25 have explicit cases, and any other value
     * falls to the default branch, which treats payload as a list of events.
     */
    public final int kind;

    /**
     * First slot; for kinds 3 and 12 it is overwritten with the task being run, and for kind 10 it
     * is a scratch list reused on every run.
     */
    public Object payload;

    /**
     * Second slot, usually the object the action is applied to; the constructors for kinds 7, 8,
     * 18, 19 and 20 reject a null value here.
     */
    public Object target;

    @Override
    public final void run() {

        // n counts tasks pulled in kind 3 and serves as the success flag in kind 18; content holds
        // the text to append as a single frame in kind 15.
        int n = 0;
        String content = null;
        switch (this.kind) {

            // Delivers the finished future's outcome to the callback
            case 0:
                {
                    final Future future = (ListenableFuture) this.payload;
                    // Fast path: a future exposing internal failure access can report its failure
                    // directly, without wrapping it in an ExecutionException.
                    final boolean hasFailureAccess = future instanceof InternalFutureFailureAccess;
                    final FutureCallback callback = (FutureCallback) this.target;
                    if (hasFailureAccess) {
                        final Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }
                    Object result;
                    try {
                        // getDone may only be called on a finished future; an unfinished one
                        // raises IllegalStateException, which the catch below turns into
                        // onFailure.
                        if (future.isDone()) {
                            result = Futures.getDone(future);
                        } else {
                            String message = Strings.lenientFormat("Future was expected to be done: %s", future);
                            throw new IllegalStateException(message);
                        }
                    } catch (ExecutionException executionException) {
                        // The ExecutionException only wraps the real failure, so the callback
                        // receives its cause.
                        callback.onFailure(executionException.getCause());
                        return;
                    } catch (final Throwable throwable) {
                        // Catches the not-done IllegalStateException, cancellation and anything
                        // else getDone throws.
                        callback.onFailure(throwable);
                        return;
                    }
                    // onSuccess sits outside the try, so an exception thrown by the callback
                    // itself is not reported back to it as a failure.
                    callback.onSuccess(result);
                }
                break;

            // Hands the signal to the receiver
            case 1:
                ((Receiver) this.target).receive((Signal) this.payload);
                break;

            // Hands the element to the receiver
            case 2:
                ((Receiver) this.payload).receiveElement((Element) this.target);
                break;

            // Runs queued tasks, yielding back to the dispatcher after 16 of them when it asks for it
            case 3:
                {
                    LimitedDispatcher guard;
                    while (true) {
                        // A failing task goes to the coroutine exception handler, so the loop
                        // keeps draining instead of stopping.
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable throwable) {
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        guard = (LimitedDispatcher) this.target;
                        Runnable next = guard.nextTask();
                        // An empty queue ends the worker without redispatching it.
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        ++n;
                        // After 16 pulled tasks, the worker yields if the dispatcher asks for it;
                        // for example, when the 16th task is fetched, n becomes 16 and that task
                        // stays in payload, so it runs first when this runnable is dispatched
                        // again.
                        if (n >= 16 && guard.dispatcher.isDispatchNeeded(guard)) {
                            break;
                        }
                    }
                    // Resubmits this same instance with its payload intact; n is a local, so the
                    // count restarts at zero on the next run.
                    guard.dispatcher.dispatch(guard, this);
                }
                break;

            // Service connected
            case 4:
                {
                    final MessengerIpcClient client = (MessengerIpcClient) this.payload;
                    final IBinder binder = (IBinder) this.target;
                    // Locking the client makes the messenger, the state change and the failure
                    // path atomic with respect to other code that locks it.
                    synchronized (client) {
                        if (binder == null) {
                            client.fail("Null service connection");
                        }
                        else {
                            try {
                                // Wrapping the binder can throw RemoteException; in that case the
                                // client fails and state is left unchanged.
                                client.messenger = new Holder(binder);
                            }
                            catch (final RemoteException ex) {
                                client.fail(ex.getMessage());
                                return;
                            }
                            // State becomes 2 only after the messenger is set; then a ClientTask
                            // with code 0 goes to the owner's executor.
                            client.state = 2;
                            ((ScheduledExecutorService) client.owner.executor).execute(new ClientTask(client, 0));
                        }
                    }
                }
                break;

            // Waiting for request response timed out
            case 5:
                {
                    final MessengerIpcClient messengerIpcClient = (MessengerIpcClient) this.payload;
                    final int requestId = ((MessengerRequest) this.target).id;
                    synchronized (messengerIpcClient) {
                        // The request is looked up by id under the client lock; if the id is no
                        // longer pending, the timeout does nothing.
                        final MessengerRequest messengerRequest = messengerIpcClient.pendingRequests.get(requestId);
                        if (messengerRequest != null) {
                            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                            // The entry is removed before the request is failed, so it is already
                            // gone from the map when checkIdle runs.
                            messengerIpcClient.pendingRequests.remove(requestId);
                            messengerRequest.fail(new RequestException("Timed out waiting for response", null));
                            messengerIpcClient.checkIdle();
                        }
                    }
                }
                break;

            // Verification failed
            case 6:
                ((VerificationCallbacks) this.payload).onVerificationFailed((ServiceException) this.target);
                break;

            // Sends the ID token event
            case 7:
                {
                    // The handler's fields and the auth instance are passed unchanged to the
                    // ID-token stream handler.
                    final io.flutter.plugins.firebase.auth.k handler = (io.flutter.plugins.firebase.auth.k) this.payload;
                    final HashMap map = handler.b;
                    IdTokenChannelStreamHandler.a(handler.a, map, handler.c, (FirebaseAuth) this.target);
                }
                break;

            // Sends the auth state event
            case 8:
                {
                    // Same forwarding as kind 7, but to the auth-state stream handler.
                    final io.flutter.plugins.firebase.auth.a_2 handler = (io.flutter.plugins.firebase.auth.a_2) this.payload;
                    final HashMap map = handler.b;
                    AuthStateChannelStreamHandler.a(handler.a, map, handler.c, (FirebaseAuth) this.target);
                }
                break;

            // Notifying token listeners
            case 9:
                {
                    final FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
                    // Each listener entry gets its own DispatchTask of kind 13 on that entry's
                    // executor, so these sinks are notified asynchronously, one task per entry.
                    for (final ListenerEntry entry : firebaseAuth.d) {
                        final TokenEvent tokenEvent = (TokenEvent) this.target;
                        final ResultSink sink = entry.sink;
                        final DispatchTask task = new DispatchTask(13, sink, tokenEvent);
                        entry.executor.execute(task);
                    }
                    // ID-token listeners are then notified directly on the current thread, each
                    // through the same stream-handler call used by kind 7.
                    for (final IdTokenListener listener : firebaseAuth.b) {
                        final io.flutter.plugins.firebase.auth.k handler = (io.flutter.plugins.firebase.auth.k) listener;
                        final HashMap map = handler.b;
                        IdTokenChannelStreamHandler.a(handler.a, map, handler.c, firebaseAuth);
                    }
                }
                break;

            // Checks the active service against a deadline of 1.5 intervals ago
            case 10:
                ((ArrayList) this.payload).clear();
                try {
                    ((ArrayList) this.payload).addAll(Collections.singletonList(((ServiceMonitor) this.target).activeService));
                    long deadline;
                    synchronized (((ServiceMonitor) this.target).lock) {
                        // The interval is read under the monitor's lock; with an interval of
                        // 1,000,000,000 ns, the deadline is 1.5 s before now.
                        deadline = (long) (System.nanoTime() - ((ServiceMonitor) this.target).interval * 1.5);
                    }
                    for (final MonitoredService service : (ArrayList<MonitoredService>) this.payload) {
                        ServiceMonitor.check((ServiceMonitor) this.target, service, deadline);
                    }
                }
                catch (final Exception ignored) {}
                ((ArrayList) this.payload).clear();
                break;

            // Token refreshing
            case 11:
                {
                    // payload holds the app name given to the constructor; getClass on the
                    // AuthProvider lookup throws NullPointerException if that component is absent.
                    final Request app = Request.getInstance((String) this.payload);
                    ((AuthProvider) app.get(AuthProvider.class)).getClass();
                    final FirebaseAuth instance = FirebaseAuth.getInstance(app);
                    final AuthUser user = instance.f;
                    // A refresh is started only when the instance has a current user; failures go
                    // to a RefreshFailureListener that holds this runnable.
                    if (user != null) {
                        final Task tokenRefreshing = instance.n(user, true);
                        TokenRefresher.logger.debug("Token refreshing started");
                        tokenRefreshing.addOnFailureListener(new RefreshFailureListener(this, 3));
                    }
                }
                break;

            // Draining queue
            case 12:
                try {
                    // RuntimeExceptions from tasks are handled inside drainQueue, so only Errors
                    // and other throwables reach here.
                    this.drainQueue();
                } catch (Error ex) {
                    // Before the error propagates, the executor is reset under the queue lock to
                    // state 1, which toString names IDLE.
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).state = 1;
                    }
                    throw ex;
                }
                break;

            // Listening hash
            case 13:
                {
                    final Holder holder = (Holder) this.target;
                    final Repo repo = (Repo) holder.first;
                    final Path listenTarget = (Path) holder.second;
                    final WriteCompletion completion = (WriteCompletion) ((TaskHolder) this.payload).completion;
                    final PersistentConnection connection = repo.connection;
                    final ArrayList segments = listenTarget.toSegments();
                    final ListenCallback tag = new ListenCallback(repo, listenTarget, completion);
                    // When connected, the listen request is sent at once; otherwise it waits in
                    // the outstanding queue. flush runs in both cases.
                    if (connection.state == ConnectionState.Connected) {
                        connection.send("oc", segments, null, tag);
                    }
                    else {
                        connection.outstanding.add(new QueuedRequest("oc", segments, null, tag));
                    }
                    connection.flush();
                }
                break;

            // Rethrows the wrapped cause
            case 14:
                {
                    final String message = (String) this.payload;
                    final Throwable cause = (Throwable) this.target;
                    throw new RuntimeException(message, cause);
                }

            // Handles an incoming message: either a frame count or frame data
            case 15:
                {
                    final WebSocketConnection connection = (WebSocketConnection) ((Holder) this.target).second;
                    // Messages arriving after close are ignored; any other message first resets
                    // the connection timeout.
                    if (!connection.closed) {
                        connection.resetTimeout();
                        final FrameBuffer frameBuffer = (FrameBuffer) connection.frameReader;
                        // An existing frame reader means a multi-frame message is in progress, so
                        // this text is appended as its next frame.
                        if (frameBuffer != null) {
                            connection.appendFrame((String) this.payload);
                        }
                        else {
                                do {
                                    // Text of at most 6 characters that parses as an int is a
                                    // frame count. For example, "3" calls expectFrames(3) and
                                    // appends nothing, while "0" or "-1" are consumed and nothing
                                    // is appended.
                                    if (((String) this.payload).length() <= 6) {
                                        try {
                                            final int count = Integer.parseInt((String) this.payload);
                                            if (count > 0) {
                                                connection.expectFrames(count);
                                            }
                                            break;
                                        } catch (NumberFormatException ignored) {
                                            // not a frame count, treated as a single frame
                                        }
                                    }
                                    // Longer or non-numeric text, for example "abc", is treated as
                                    // a one-frame message: expectFrames(1) runs, then the text is
                                    // appended as that frame.
                                    connection.expectFrames(1);
                                    content = (String) this.payload;
                                } while (false);
                            if (content != null) {
                                connection.appendFrame(content);
                            }
                        }
                    }
                }
                break;

            // Logs the socket error and closes the connection
            case 16:
                {
                    final WebSocketFailure failure = (WebSocketFailure) this.payload;
                    final Throwable cause = failure.getCause();
                    final WebSocketConnection connection = (WebSocketConnection) ((Holder) this.target).second;
                    // EOF is logged without the throwable; any other failure is logged with it.
                    // The connection is closed in both cases.
                    if (cause != null && failure.getCause() instanceof EOFException) {
                        ((DatabaseHelper) connection.logger).logWarning("WebSocket reached EOF.", null);
                    }
                    else {
                        ((DatabaseHelper) connection.logger).logWarning("WebSocket error.", failure);
                    }
                    WebSocketConnection.onClosed((WebSocketConnection) ((Holder) this.target).second);
                }
                break;

            // Resetting Timeout
            case 17:
                ((ConnectionTimer) this.target).timeoutFuture = null;
                ((Runnable) this.payload).run();
                break;

            // Handles the connection result for a google api client
            case 18:
                {
                    final com.google.android.gms.common.api.internal.t_2 listener = (com.google.android.gms.common.api.internal.t_2) this.target;
                    // Nothing happens if no connection is registered under the listener's key.
                    final com.google.android.gms.common.api.internal.r apiConnection = (com.google.android.gms.common.api.internal.r) ((com.google.android.gms.common.api.internal.e) listener.f).o
                            .get((com.google.android.gms.common.api.internal.a_2) listener.c);
                    if (apiConnection != null) {
                        final ConnectionOutcome outcome = (ConnectionOutcome) this.payload;
                        // Error code 0 counts as success; any other outcome goes unchanged to the
                        // connection's n.
                        if (outcome.errorCode == 0) {
                            n = 1;
                        }
                        if (n != 0) {
                            listener.a = true;
                            final com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) listener.b;
                            if (!client.b()) {
                                try {
                                    final com.google.android.gms.common.internal.a_2 gmsClient = (com.google.android.gms.common.internal.a_2) client;
                                    // Scopes come from the client's x set when its b check holds,
                                    // otherwise from an empty set, and are passed with a null
                                    // accessor.
                                    Set scopes = gmsClient.b() ? gmsClient.x : Collections.EMPTY_SET;
                                    ((com.google.android.gms.common.internal.a_2) client).h(null, scopes);
                                }
                                catch (SecurityException securityException) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                    ((com.google.android.gms.common.internal.a_2) client).e("Failed to get service from broker.");
                                    // If the broker throws SecurityException, the client is told
                                    // via e and the connection receives an outcome with code 10.
                                    apiConnection.n(new ConnectionOutcome(null, null, 10), null);
                                }
                            }
                            else if (listener.a) {
                                // The stored accessor and scopes are used only when an accessor
                                // has been set.
                                final AccountAccessor accessor = (AccountAccessor) listener.d;
                                if (accessor != null) {
                                    final Set scopes = (Set) listener.e;
                                    ((com.google.android.gms.common.internal.a_2) client).h(accessor, scopes);
                                }
                            }
                        }
                        else {
                            apiConnection.n(outcome, null);
                        }
                    }
                }
                break;

            // Handles the sign-in result in google apis
            case 19:
                {
                    final com.google.android.gms.common.api.internal.z_2 coordinator = (com.google.android.gms.common.api.internal.z_2) this.target;
                    SignInResponse response = (SignInResponse) this.payload;
                    coordinator.getClass();
                    final ConnectionOutcome outcome = response.outcome;
                    // Each of the four exit paths below ends by calling d on the coordinator's p.
                    if (outcome.errorCode == 0) {
                        final ResolveAccountResult resolveResult = response.resolveResult;
                        // A successful sign-in must carry a resolve result; a null one throws
                        // here.
                        Preconditions.checkNotNull(resolveResult);
                        final ConnectionOutcome resolveOutcome = resolveResult.outcome;
                        // Sign-in succeeded but account resolution failed: the resolve outcome is
                        // logged and reported to q instead.
                        if (resolveOutcome.errorCode != 0) {
                            final String description = String.valueOf(resolveOutcome);
                            final Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), trace);
                            coordinator.q.b(resolveOutcome);
                            ((com.google.android.gms.common.internal.a_2) coordinator.p).d();
                            return;
                        }
                        final com.google.android.gms.common.api.internal.t_2 listener = coordinator.q;
                        final IBinder binder = resolveResult.binder;
                        AccountAccessor accessor;
                        if (binder == null) {
                            accessor = null;
                        }
                        else {
                            int marker = AccountAccessorStub.marker;
                            // Standard Binder pattern: an in-process binder returns its local
                            // interface, which is used directly; a remote one is wrapped in a
                            // proxy.
                            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (queryLocalInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) queryLocalInterface;
                            }
                            else {
                                accessor = new AccountAccessorProxy(binder);
                            }
                        }
                        listener.getClass();
                        // The accessor and scopes are stored on the listener only when both are
                        // non-null; they reach the client at once only if the listener's a flag is
                        // set.
                        if (accessor != null) {
                            final Set scopes = coordinator.e;
                            if (scopes != null) {
                                listener.d = accessor;
                                listener.e = scopes;
                                if (listener.a) {
                                    final com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) listener.b;
                                    final Set requested = (Set) listener.e;
                                    ((com.google.android.gms.common.internal.a_2) client).h(accessor, requested);
                                }
                                ((com.google.android.gms.common.internal.a_2) coordinator.p).d();
                                return;
                            }
                        }
                        // Reached when the binder was null or the coordinator had no scopes; the
                        // listener gets an outcome with code 4.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        listener.b(new ConnectionOutcome(null, null, 4));
                        ((com.google.android.gms.common.internal.a_2) coordinator.p).d();
                        return;
                    }
                    // A failed sign-in passes its own outcome to q.
                    coordinator.q.b(outcome);
                    ((com.google.android.gms.common.internal.a_2) coordinator.p).d();
                }
                break;

            // Passes on the first queued result
            case 20:
                dispatchFirstResult();
                break;

            // Removes the entry for the given key
            case 21:
                {
                    final com.google.android.gms.internal.firebase_auth_api.O_2 registry = (com.google.android.gms.internal.firebase_auth_api.O_2) this.payload;
                    // An unknown key is ignored; g runs only when the entry's i flag is false, and
                    // f runs for every entry found.
                    final com.google.android.gms.internal.firebase_auth_api.Q_2 entry = registry.c.get((String) this.target);
                    if (entry != null) {
                        if (!entry.i) {
                            registry.g((String) this.target);
                        }
                        registry.f((String) this.target);
                    }
                }
                break;

            // Completes the transaction successfully
            case 22:
                ((TransactionData) this.payload).handler.onComplete(null, true, (Snapshot) this.target);
                break;

            // Revert transaction
            case 23:
                {
                    final TransactionData transaction = (TransactionData) this.payload;
                    final Path location = transaction.location;
                    // The revert carries the transaction's location and current value and is
                    // scheduled on the repo rather than run here.
                    final IndexedValue value = IndexedValue.from(((TransactionData) this.payload).currentValue);
                    final Repo repo = (Repo) this.target;
                    repo.scheduleNow(new RevertTask(repo, location, value));
                }
                break;

            // Completes the transaction with an error
            case 24:
                ((TransactionData) this.payload).handler.onComplete((DbError) this.target, false, null);
                break;

            // Completes the write task
            case 25:
                {
                    final WriteCompletion completion = (WriteCompletion) this.payload;
                    final TaskCompletionSource source = completion.source;
                    final DbError error = (DbError) this.target;
                    // A non-null error fails the task with a DbException whose message includes
                    // the error's message; null completes it with a null result.
                    if (error != null) {
                        source.setException(new DbException("Firebase Database error: " + error.message));
                    }
                    else {
                        source.setResult(null);
                    }
                }
                break;

            // Raises the queued events
            default:
                // Events fire in list order on this thread, each logged first when logging is
                // enabled.
                for (final Event event : (ArrayList<Event>) this.payload) {
                    final com.google.android.gms.internal.firebase_auth_api.e raiser = (com.google.android.gms.internal.firebase_auth_api.e) this.target;
                    if (((DatabaseHelper) raiser.b).isLoggingEnabled()) {
                        ((DatabaseHelper) raiser.b).logWarning("Raising " + event.toString(), null, new Object[0]);
                    }
                    event.fire();
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {

            // Names the callback this task delivers to
            case 0:
                {
                    // The class's simple name and the callback from target are given to a
                    // DatabaseHelper, and its string is returned.
                    final DatabaseHelper helper = new DatabaseHelper(TaskRunnable.class.getSimpleName(), 1);
                    final Holder holder = new Holder(2);
                    ((Holder) helper.extra).second = holder;
                    helper.extra = holder;
                    holder.first = (FutureCallback) this.target;
                    return helper.toString();
                }
            case 12:
                final Runnable runnable = (Runnable) this.payload;
                String description;
                // A non-null payload means drainQueue is running that task, so the task is
                // reported. Otherwise the executor state is named, for example 4 gives
                // "SequentialExecutorWorker{state=RUNNING}".
                if (runnable != null) {
                    description = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    final StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                    final int state = ((SequentialExecutor) this.target).state;
                    String stateName = "null";
                    switch (state) {
                        case 1:
                            stateName = "IDLE";
                            break;
                        case 4:
                            stateName = "RUNNING";
                            break;
                        case 2:
                            stateName = "QUEUING";
                            break;
                        case 3:
                            stateName = "QUEUED";
                            break;
                        default:
                            stateName = "null";
                            break;
                    }
                    description = sb.append(stateName).append("}").toString();
                }
                return description;
            default:
                return super.toString();
        }
    }

    /**
     * Both slots start null.
     */
    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    public TaskRunnable(int n, Object payload, Object target) {
        this.kind = n;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Target comes before payload in this signature; the slots are filled the same way as in the
     * three-argument form.
     */
    public TaskRunnable(Object target, Object payload, int n, boolean swapped) {
        this.kind = n;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The refresher must be non-null and the name non-empty; run uses the name to look up the app.
     */
    public TaskRunnable(TokenRefresher refresher, String name) {
        this.kind = 11;
        Objects.requireNonNull(refresher);
        this.target = refresher;
        Preconditions.checkNotEmpty(name);
        this.payload = name;
    }

    /**
     * Requires a non-null listener; the outcome is handled by kind 18.
     */
    public TaskRunnable(com.google.android.gms.common.api.internal.t_2 listener, ConnectionOutcome outcome) {
        this.kind = 18;
        this.payload = outcome;
        this.target = Objects.requireNonNull(listener);
    }

    /**
     * Requires a non-null coordinator; the response is handled by kind 19.
     */
    public TaskRunnable(com.google.android.gms.common.api.internal.z_2 coordinator, SignInResponse response) {
        this.kind = 19;
        this.payload = response;
        this.target = Objects.requireNonNull(coordinator);
    }

    /**
     * The J_2 payload receives the first queued result from the p1_2 target.
     */
    public TaskRunnable(p1_2 p1_2, com.google.android.gms.internal.firebase_auth_api.J_2 j_2) {
        this.kind = 20;
        this.payload = j_2;
        this.target = Objects.requireNonNull(p1_2);
    }

    public TaskRunnable(FirebaseAuth firebaseAuth, io.flutter.plugins.firebase.auth.a_2 handler) {
        this.kind = 8;
        this.payload = handler;
        this.target = Objects.requireNonNull(firebaseAuth);
    }

    public TaskRunnable(FirebaseAuth firebaseAuth, io.flutter.plugins.firebase.auth.k handler) {
        this.kind = 7;
        this.payload = handler;
        this.target = Objects.requireNonNull(firebaseAuth);
    }

    /**
     * payload starts null and holds the current task only while drainQueue runs.
     */
    public TaskRunnable(SequentialExecutor target) {
        this.kind = 12;
        this.target = target;
    }

    /**
     * A fresh list is created once and reused by every run of this instance.
     */
    public TaskRunnable(ServiceMonitor target) {
        this.kind = 10;
        this.target = target;
        this.payload = new ArrayList<MonitoredService>();
    }

    /**
     * Only the completion and the error are kept; a null error means success in run.
     */
    public TaskRunnable(WriteCompletion completion, DbError error, DbReference reference) {
        this.kind = 25;
        this.payload = completion;
        this.target = error;
    }

    public void drainQueue() {
        // workerRunning records whether this call has claimed the executor; interrupted collects
        // any interrupt flags cleared before each task.
        boolean workerRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                final ArrayDeque queue = ((SequentialExecutor) this.target).queue;
                synchronized (queue) {
                    if (!workerRunning) {
                        final SequentialExecutor executor = (SequentialExecutor) this.target;
                        // If another worker already holds the executor, this call leaves before
                        // claiming it or touching the queue.
                        if (executor.state == 4) {
                            // another worker is already running
                            break;
                        }
                        // Claiming happens once per call: the run count goes up by one and the
                        // state becomes 4.
                        executor.runCount += 1L;
                        executor.state = 4;
                        workerRunning = true;
                    }
                    // The poll and the switch to state 1 on an empty queue happen under one lock,
                    // so no entry can be added between them.
                    if ((this.payload = ((SequentialExecutor) this.target).queue.poll()) == null) {
                        ((SequentialExecutor) this.target).state = 1;
                        break;
                    }
                }
                // Thread.interrupted clears the flag so each task starts uninterrupted; the OR
                // keeps any interrupt seen so it can be restored later.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A failing task is logged and the loop continues; Errors escape to the kind
                    // 12 handler in run.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Clearing payload after each task lets toString report the executor state
                    // instead of a finished task.
                    this.payload = null;
                }
            }
        } catch (Throwable e) {
            // The remembered interrupt is restored even when the drain ends by throwing.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw e;
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Passes the first queued result, if there is one, on to the payload.
     */
    private final void dispatchFirstResult() {
        // The list is read under its own lock, so the empty check and get(0) see the same
        // contents; the entry is passed on but not removed.
        synchronized (((com.google.android.gms.internal.firebase_auth_api.H_2) ((p1_2) this.target).b).h_2) {
            if (!((com.google.android.gms.internal.firebase_auth_api.H_2) ((p1_2) this.target).b).h_2.isEmpty()) {
                ((com.google.android.gms.internal.firebase_auth_api.J_2) this.payload)
                        .d((PendingResult) ((com.google.android.gms.internal.firebase_auth_api.H_2) ((p1_2) this.target).b).h_2.get(0));
            }
        }
    }
}

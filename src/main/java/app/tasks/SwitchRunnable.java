/*
 * Dispatches one of twenty-nine unrelated deferred actions from a single Runnable, selected by the
 * integer stored at construction and applied to the one target object. The branches cover channel
 * and transport upkeep, a bottom sheet settle step, session length tracking, config fetching with
 * backoff, and measurement service startup, backgrounding and trigger registration. Any
 * $switch_field value outside 0 to 27 falls to the default branch, which treats target as a
 * MeasurementHost. Each branch casts target to the type it expects, so the caller must pair the
 * number with a matching object.
 */
package app.tasks;

import app.payment.ErrorPresenter;

import rpc.ApkUpdateViewModel;
import rpc.LiteVersionListener;

import channel.AdaptiveLimit;
import channel.ChannelController;
import channel.CommitTask;
import channel.IdleModeTask;
import channel.LimitIncrease;
import channel.ListenerHolder;
import channel.ManagedTransport;
import channel.PendingCall;
import channel.PendingCallRegistry;
import channel.RequestCall;
import channel.RetryStream;
import channel.ScheduledAction;
import channel.StreamCallback;
import channel.Subchannel;
import channel.SubchannelRef;
import channel.SubchannelShutdownTask;
import channel.SubchannelWrapper;
import channel.SyncTask;
import channel.TransportStarter;

import app.analytics.AppBuildTypeProvider;

import stream.SinkBuffer;
import stream.SummaryActionLambda;

import tracing.Tracer;

import transport.ClientTransport;
import transport.FlushingSink;
import transport.TransportRequest;

import sheet.SettleTask;

import analytics.EventTracker;
import analytics.SessionConfig;
import analytics.SessionTracker;

import app.dispatch.MultiRoleAdapter;

import watch.StreamWatcher;
import watch.WatchState;

import config.BackoffInfo;
import config.ConfigFetcher;

import installations.IdProvider;

import fetch.FetchContinuation;

import state.StateHolder;

import time.Clock;

import setup.SetupOptions;

import android.os.Bundle;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.gms.common.api.internal.K_2;
import com.google.android.gms.common.api.internal.U_2;
import com.google.android.gms.common.api.internal.k0_2;
import com.google.android.gms.common.internal.M_2;
import com.google.android.gms.internal.measurement.zzpm;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.Socket;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.BackgroundTask;
import measurement.ComponentTracker;
import measurement.ConfigEntry;
import measurement.DataStore;
import measurement.ExternalProcessorSuccess;
import measurement.FilePathSuccess;
import measurement.Flags;
import measurement.LifecycleService;
import measurement.LogWriter;
import measurement.LongPref;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.Preferences;
import measurement.Registry;
import measurement.Scheduler;
import measurement.SessionManager;
import measurement.SessionStore;
import measurement.TriggerRegistrar;
import measurement.Uploader;
import measurement.UserDetailsStore;

// Runs one of several unrelated tasks, chosen by $switch_field.
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run and is final, so it is fixed at construction; the two typed
     * constructors below set 25 and 27 themselves.
     */
    public final int $switch_field;
    /**
     * The object the chosen branch casts and acts on; a type that does not match the branch
     * surfaces as a ClassCastException in run.
     */
    public Object target;

    public SwitchRunnable(int i) {
        this.$switch_field = i;
    }

    /**
     * General form: the caller must pass an object of the type that the branch for i casts target
     * to.
     */
    public SwitchRunnable(Object obj, int i) {
        this.$switch_field = i;
        this.target = obj;
    }

    /**
     * Preselects branch 25, which processes the queue of the service held by this FilePathSuccess.
     */
    public SwitchRunnable(FilePathSuccess filePathSuccess, boolean flag) {
        this.$switch_field = 25;
        this.target = filePathSuccess;
    }

    /**
     * Preselects branch 27, which builds, initializes and stores the measurement service's
     * components.
     */
    public SwitchRunnable(MeasurementService measurementService, SetupOptions options) {
        this.$switch_field = 27;
        this.target = measurementService;
    }

    @Override
    public final void run() {
        switch (this.$switch_field) {
            case 0:
                ((ThreadLocal) ((ErrorPresenter) this.target).threadLocal).set(Boolean.TRUE);
                return;
            case 1:
                RequestCall call = (RequestCall) this.target;
                // Case 1: Tracer.enter and Tracer.exit bracket the request. An error thrown by
                // request goes to onError instead of propagating, and the nested try makes exit
                // run even when onError itself throws before rethrowing.
                Tracer.enter();
                Tracer.INSTANCE.getClass();
                try {
                    call.handler.request();
                } catch (Throwable th) {
                    try {
                        ((TransportRequest) call).onError(th);
                    } catch (Throwable th2) {
                        Tracer.exit();
                        throw th2;
                    }
                }
                Tracer.exit();
                return;
            case 2:
                ((ListenerHolder) this.target).listener.onReady();
                return;
            case 3:
                ((TransportStarter) this.target).transport.start();
                return;
            case 4:
                // Case 4: requires a closing transport to be set. Both transport fields are
                // cleared before shutdown is called, so the subchannel holds neither when the
                // transport shuts down with a CLOSED status.
                Subchannel subchannel = (Subchannel) ((SubchannelRef) this.target).subchannel;
                ManagedTransport closingTransport = subchannel.closingTransport;
                subchannel.pendingTransport = null;
                subchannel.closingTransport = null;
                closingTransport.shutdown(ApkUpdateViewModel.CLOSED.withMessage("InternalSubchannel closed transport due to address change"));
                return;
            case 5:
                ((SyncTask) this.target).worker.sync();
                return;
            case 6:
                // Case 6: after verifying the sync context, cancels and forgets any pending idle
                // timer together with its task. It then refreshes the name resolver, but only if
                // the resolver has already been started.
                ChannelController controller = ((IdleModeTask) this.target).channel;
                controller.syncContext.verify();
                LiteVersionListener syncContext = controller.syncContext;
                syncContext.verify();
                AppBuildTypeProvider idleTimer = controller.idleTimer;
                if (idleTimer != null) {
                    idleTimer.cancel();
                    controller.idleTimer = null;
                    controller.idleTask = null;
                }
                syncContext.verify();
                if (controller.resolverStarted) {
                    controller.nameResolver.refresh();
                    return;
                }
                return;
            case 7:
                PendingCall pendingCall = (PendingCall) this.target;
                // Case 7: a null pending set means it has already been cleared, so nothing
                // happens. Otherwise this call is removed; when the set becomes empty, the channel
                // is reported as not in use under pendingCallsKey and the set is dropped to null.
                // If shutdown was requested earlier, the delayed transport is then shut down.
                Collection pendingCalls = pendingCall.registry.channel.pendingCalls;
                if (pendingCalls != null) {
                    pendingCalls.remove(pendingCall);
                    PendingCallRegistry registry = pendingCall.registry;
                    if (registry.channel.pendingCalls.isEmpty()) {
                        ChannelController registryChannel = registry.channel;
                        registryChannel.inUseTracker.update(registryChannel.pendingCallsKey, false);
                        ChannelController clearedChannel = registry.channel;
                        clearedChannel.pendingCalls = null;
                        if (clearedChannel.shutdown.get()) {
                            registry.channel.delayedTransport.shutdownWith(ChannelController.SHUTDOWN_STATUS);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                Subchannel wrappedSubchannel = ((SubchannelWrapper) this.target).subchannel;
                ApkUpdateViewModel terminatedStatus = ChannelController.TERMINATED_STATUS;
                wrappedSubchannel.getClass();
                // Case 8: the shutdown runs on the subchannel's own executor, not on the calling
                // thread, with TERMINATED_STATUS as its reason.
                wrappedSubchannel.executor.execute(new SubchannelShutdownTask(wrappedSubchannel, terminatedStatus, 0));
                return;
            case 9:
                ((ScheduledAction) this.target).action.perform();
                return;
            case 10:
                RetryStream retryStream = (RetryStream) this.target;
                // Cases 10 and 12: the callback is drained only while the retry stream is open; a
                // closed stream is ignored.
                if (retryStream.closed) {
                    return;
                }
                retryStream.callback.drain();
                return;
            case 11:
                CommitTask commitTask = (CommitTask) this.target;
                ((RetryStream) commitTask.streamRef.stream).commit(commitTask.substream);
                return;
            case 12:
                RetryStream callbackStream = (RetryStream) ((StreamCallback) this.target).stream;
                if (callbackStream.closed) {
                    return;
                }
                callbackStream.callback.drain();
                return;
            case 13:
                // Case 13: in order, writes buffered bytes to the sink, closes the sink, then
                // closes the socket. Each step has its own try, so an IOException is reported to
                // the handler and the later steps still run; if the write fails, the sink and
                // socket are still closed.
                FlushingSink flushingSink = (FlushingSink) this.target;
                try {
                    SummaryActionLambda sink = flushingSink.sink;
                    if (sink != null) {
                        SinkBuffer buffer = flushingSink.buffer;
                        long size = buffer.size;
                        // An empty buffer or a null sink skips the write, so a sink with nothing
                        // pending is only closed.
                        if (size > 0) {
                            sink.write(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    ((ClientTransport) flushingSink.handler).onException(e);
                }
                flushingSink.buffer.getClass();
                try {
                    SummaryActionLambda sinkToClose = flushingSink.sink;
                    if (sinkToClose != null) {
                        sinkToClose.close();
                    }
                } catch (IOException e2) {
                    ((ClientTransport) flushingSink.handler).onException(e2);
                }
                try {
                    Socket socket = flushingSink.socket;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e3) {
                    ((ClientTransport) flushingSink.handler).onException(e3);
                    return;
                }
            case 14:
                LimitIncrease increase = (LimitIncrease) this.target;
                // Case 14: tries to double the limit from the value seen when the increase was
                // created. Doubling 100 sets 200 and logs it. If another thread has already
                // changed the value, compareAndSet fails and nothing is logged. When current is
                // negative or doubling overflows, Math.max falls back to current itself.
                long current = increase.current;
                long max = Math.max(2 * current, current);
                AdaptiveLimit limit = (AdaptiveLimit) increase.limiter;
                if (limit.value.compareAndSet(current, max)) {
                    AdaptiveLimit.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{limit.name, Long.valueOf(max)});
                    return;
                }
                return;
            case 15:
                ClientTransport clientTransport = (ClientTransport) this.target;
                // Case 15: starts the reader task first. Raising maxConcurrentStreams to
                // Integer.MAX_VALUE and starting pending streams happen under the same lock, so
                // other code synchronized on it sees both together.
                clientTransport.executor.execute(clientTransport.readerTask);
                synchronized (((ClientTransport) this.target).lock) {
                    ((ClientTransport) this.target).maxConcurrentStreams = Integer.MAX_VALUE;
                    ((ClientTransport) this.target).startPendingStreams();
                }
                ((ClientTransport) this.target).getClass();
                return;
            case 16:
                SettleTask settleTask = (SettleTask) this.target;
                // Case 16: one settle step of a bottom sheet, with isPosted reset first. While the
                // drag helper is still settling, settleTo is called again with the target state;
                // once settling ends, a sheet still in state 2 is set to the target state
                // directly.
                settleTask.isPosted = false;
                boolean settling = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.owner;
                ViewDragHelper viewDragHelper = bottomSheetBehavior.viewDragHelper;
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    settling = true;
                }
                if (settling) {
                    settleTask.settleTo(settleTask.targetState);
                    return;
                } else if (((BottomSheetBehavior) settleTask.owner).state == 2) {
                    ((BottomSheetBehavior) settleTask.owner).setStateInternal(settleTask.targetState);
                    return;
                } else {
                    return;
                }
            case 17:
                SessionTracker sessionTracker = (SessionTracker) this.target;
                // Case 17: acts only when a session end is pending and the tracker is still
                // paused; otherwise nothing is recorded or flushed.
                if (!sessionTracker.endPending || !sessionTracker.paused) {
                    return;
                }
                sessionTracker.endPending = false;
                try {
                    // Milliseconds since the shared static start time. The session is recorded
                    // only when this is at least the minimum duration, below the timeout, and
                    // automatic events are tracked.
                    double sessionLength = System.currentTimeMillis() - SessionTracker.sessionStartTime;
                    SessionConfig sessionConfig = sessionTracker.config;
                    if (sessionLength >= sessionConfig.minimumSessionDuration && sessionLength < sessionConfig.sessionTimeoutDuration && sessionTracker.tracker.trackAutomaticEvents) {
                        // Converts to seconds rounded to one decimal: 12345 ms gives 123.45
                        // tenths, which rounds to 123, so 12.3 seconds.
                        double roundedLength = Math.round(sessionLength / 1000.0 * 10.0) / 10.0;
                        JSONObject properties = new JSONObject();
                        properties.put("$ae_session_length", roundedLength);
                        // Adds one to the session count and the rounded seconds to the total
                        // length, then tracks an $ae_session event carrying that length.
                        sessionTracker.tracker.people.increment("$ae_total_app_sessions", 1.0);
                        sessionTracker.tracker.people.increment("$ae_total_app_session_length", roundedLength);
                        sessionTracker.tracker.track("$ae_session", properties, true);
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                // The flush on background runs whether or not the session was recorded, including
                // after a JSONException.
                EventTracker eventTracker = sessionTracker.tracker;
                if (eventTracker.settings.flushOnBackground) {
                    eventTracker.flush();
                    return;
                }
                return;
            case 18:
                View view = ((TextInputLayout) this.target).c_2.h;
                // Case 18: clicks the view, then jumps its drawables to their current state so no
                // state-change animation plays.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 19:
                K_2 availabilityTask = (K_2) this.target;
                availabilityTask.d.getClass();
                com.google.android.gms.common.i_2.cancelAvailabilityErrorNotifications(availabilityTask.c);
                return;
            case 20:
                ((U_2) this.target).i();
                return;
            case 21:
                com.google.android.gms.common.api.g client = ((U_2) ((MultiRoleAdapter) this.target).delegate).b;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 22:
                ((k0_2) this.target).i.b(new com.google.android.gms.common.b_2(4));
                return;
            case 23:
                StreamWatcher streamWatcher = (StreamWatcher) this.target;
                // Case 23: a started watch stream is closed back to Initial with the default
                // status; a stream that is not started is left alone.
                if (streamWatcher.isStarted()) {
                    streamWatcher.close(WatchState.Initial, ApkUpdateViewModel.DEFAULT);
                    return;
                }
                return;
            case 24:
                ConfigFetcher configFetcher = (ConfigFetcher) this.target;
                // Case 24: does nothing while fetching is disabled, and reschedules a retry
                // instead of fetching while the current time is still before the backoff end time.
                if (configFetcher.isEnabled()) {
                    BackoffInfo backoffInfo = configFetcher.metadata.getBackoff();
                    configFetcher.clock.getClass();
                    if (new Date(System.currentTimeMillis()).before(backoffInfo.endTime)) {
                        configFetcher.scheduleRetry();
                        return;
                    } else {
                        IdProvider idProvider = (IdProvider) configFetcher.installations;
                        Task idTask = idProvider.fetchId();
                        Task tokenTask = idProvider.fetchToken();
                        // Requests the installation id and token together and waits until both
                        // complete, whether they succeed or fail. The fetch continuation then runs
                        // on the fetcher's executor, followed by a final step once the fetch task
                        // completes.
                        Task bothTask = Tasks.whenAllComplete(idTask, tokenTask);
                        ScheduledExecutorService executor = configFetcher.executor;
                        Task fetchTask = bothTask.continueWithTask(executor, new FetchContinuation(configFetcher, idTask, tokenTask, 8));
                        Tasks.whenAllComplete(fetchTask)
                                .continueWith(executor,
                                new androidx.privacysandbox.ads.adservices.java.internal.a_2(11, configFetcher, fetchTask));
                        return;
                    }
                }
                return;
            case 25:
                ((FilePathSuccess) this.target).service.processQueue();
                return;
            case 26:
                BackgroundTask backgroundTask = (BackgroundTask) this.target;
                StateHolder stateHolder = backgroundTask.holder;
                ((LifecycleService) stateHolder.value).checkThread();
                LifecycleService lifecycleService = (LifecycleService) stateHolder.value;
                lifecycleService.zzj().info.log("Application going to the background");
                lifecycleService.prefs().backgrounded.set(true);
                lifecycleService.checkThread();
                lifecycleService.isBackgrounded = true;
                MeasurementHost host = (MeasurementHost) lifecycleService.scope;
                if (!host.config.isPassive()) {
                    long elapsedTime = backgroundTask.elapsedTime;
                    SessionManager sessionManager = lifecycleService.sessionManager;
                    sessionManager.timer.cancel();
                    sessionManager.endSession(false, false, elapsedTime);
                }
                boolean loggingEnabled = zzpm.zza();
                long backgroundedAt = backgroundTask.timestamp;
                // When both zzpm.zza() and the BACKGROUND_TIMESTAMP_LOGGING flag are on, only the
                // timestamp is logged and the _ab event is skipped. Otherwise the _ab event is
                // logged with the backgrounded timestamp.
                if (loggingEnabled && host.config.isFlagEnabled(null, Flags.BACKGROUND_TIMESTAMP_LOGGING)) {
                    lifecycleService.zzj().verbose.logValue("Application backgrounded at: timestamp_millis", Long.valueOf(backgroundedAt));
                    return;
                }
                lifecycleService.events().logEvent("auto", "_ab", new Bundle(), backgroundedAt);
                return;
            case 27:
                MeasurementService service = (MeasurementService) this.target;
                service.zzl().checkThread();
                // Case 27: builds components in a fixed order: component tracker, data store,
                // processor registration, preferences, config entry, uploader, scheduler, then
                // FilePathSuccess. Each is initialized before it is stored on the service.
                service.componentTracker = new ComponentTracker(service);
                DataStore dataStore = new DataStore(service);
                dataStore.initialize();
                service.dataStore = dataStore;
                Registry componentRegistry = service.getRegistry();
                ExternalProcessorSuccess processor = service.processor;
                M_2.j(processor);
                componentRegistry.processor = processor;
                Preferences preferences = new Preferences(service);
                preferences.initialize();
                service.preferences = preferences;
                ConfigEntry configEntry = new ConfigEntry(service);
                configEntry.initialize();
                service.configEntry = configEntry;
                Uploader uploader = new Uploader(service);
                uploader.initialize();
                service.uploader = uploader;
                Scheduler scheduler = new Scheduler(service);
                scheduler.initialize();
                service.scheduler = scheduler;
                service.filePathSuccess = new FilePathSuccess(service);
                // A mismatch between registered and initialized counts is only logged; initialized
                // is still set to true afterwards.
                if (service.registeredCount != service.initializedCount) {
                    service.zzj().error.logValues("Not all upload components initialized", service.registeredCount, service.initializedCount);
                }
                service.initialized = true;
                service.zzl().checkThread();
                DataStore store = service.dataStore;
                // The data store must be initialized before it is prepared. A stored first open
                // time of 0 is treated as unset and stamped with the current time, so later runs
                // leave it unchanged.
                MeasurementService.ensureInitialized(store);
                store.prepare();
                if (service.preferences.firstOpenTime.get() == 0) {
                    LongPref firstOpenTime = service.preferences.firstOpenTime;
                    ((Clock) service.zzb()).getClass();
                    firstOpenTime.set(System.currentTimeMillis());
                }
                // The queue is processed last, once every component above exists.
                service.processQueue();
                return;
            default:
                // Default, for any other $switch_field value: after the thread check, trigger
                // registration starts only when eligibility is 1; otherwise only a warning is
                // logged.
                MeasurementHost measurementHost = (MeasurementHost) this.target;
                SessionStore sessionStore = measurementHost.sessionStore;
                MeasurementHost.requireComponent(sessionStore);
                sessionStore.checkThread();
                if (sessionStore.getEligibility() == 1) {
                    TriggerRegistrar triggerRegistrar = measurementHost.triggerRegistrar;
                    MeasurementHost.requireService(triggerRegistrar);
                    // The registration task, with the registrar as its target, runs on a new
                    // thread, so this call does not wait for it.
                    UserDetailsStore registerTask = new UserDetailsStore(3);
                    registerTask.target = triggerRegistrar;
                    new Thread(registerTask).start();
                } else {
                    LogWriter logWriter = measurementHost.logger;
                    MeasurementHost.requireLogger(logWriter);
                    logWriter.warning.log("registerTrigger called but app not eligible");
                }
                return;
        }
    }
}

package com.pelleza;

import android.content.res.Resources;

import com.jakewharton.rxrelay2.PublishRelay;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Polls the Link channel of a custom tab while STARTED and emits each answer as an Event. Fetches
 * run one after another, each with the fetch id of the answer before it, and the Link events an
 * answer carries are saved in the cache. Stopping ends the polling through the lifecycle scope.
 */
public final class CustomTabsEventWorker extends WorkerLifecycle {
    private final Resources resources;
    private final LinkEventCache cache;
    private final LinkApi api;
    private final String publicKey;
    private final String channelId;
    private final String secret;
    private final PublishRelay<Event> events = PublishRelay.create();
    /**
     * Volatile because it is set from any thread and read as each wait is scheduled; the default
     * is 1000 ms.
     */
    private volatile long pollInterval = 1000L;
    /**
     * Volatile because both fields are written as an answer is handled and read when the next
     * request is built; they are null before the first answer sets them.
     */
    private volatile String previousFetchId;
    private volatile String linkSessionId;

    public CustomTabsEventWorker(Resources resources, LinkEventCache cache, LinkApi api, String publicKey, String channelId, String secret) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(cache, "cache");
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        Intrinsics.checkParameterIsNotNull(secret, "secret");
        this.resources = resources;
        this.cache = cache;
        this.api = api;
        this.publicKey = publicKey;
        this.channelId = channelId;
        this.secret = secret;
    }

    /**
     * Fetches at once, then again one poll interval after each answer, until stop.
     */
    public final void start() {
        // onStart comes first so the lifecycle scope is open when the subscription binds to it.
        onStart();
        // defer makes each repeat call fetch() again, so every request carries the latest session
        // and fetch ids; without it the first request would be resent each time.
        Observable.defer(() -> fetch().toObservable())
                .repeatWhen(answered -> answered.concatMap(it -> Observable.timer(pollInterval, TimeUnit.MILLISECONDS)))
                .as(AutoDispose.autoDisposable(this))
                .subscribe(events);
    }

    public final void stop() {
        onStop();
    }

    public final Observable<Event> observeEvents() {
        return events.hide();
    }

    public final Observable<Boolean> observeRunning() {
        // This is true only in STARTED; any other state maps to false.
        return lifecycle().map(it -> it == WorkerEvent.STARTED);
    }

    /**
     * Takes effect from the next wait on.
     */
    public final void setPollInterval(long ms) {
        this.pollInterval = ms;
    }

    private Single<Event> fetch() {
        LinkChannelFetchRequest request = new LinkChannelFetchRequest(publicKey, channelId, secret, null, null, linkSessionId, previousFetchId);
        // Errors turn into Failure events, so the stream never errors and the repeat goes on; an
        // error reaching the relay's subscribe would end polling.
        return api.fetchChannel(request).map(this::toEvent).onErrorReturn(Event.Failure::new);
    }

    private Event toEvent(ApiResult<LinkChannelFetchResponse, LinkError> result) {
        if (result instanceof ApiResult.Failure) {
            return new Event.Failure(((ApiResult.Failure<?, ?>) result).getError());
        }
        if (result instanceof ApiResult.HttpError) {
            LinkError error = ((ApiResult.HttpError<?, LinkError>) result).getErrorBody();
            // An HTTP error without a readable body is reported with the message "HTTP error".
            return new Event.Failure(new IllegalStateException(error != null ? error.getErrorMessage() : "HTTP error"));
        }
        LinkChannelFetchResponse response = ((ApiResult.Success<LinkChannelFetchResponse, ?>) result).getValue();
        LinkChannelFetchSuccessResponse success = response.getSuccessResponse();
        // A refused fetch has no success response; the ids stay unchanged, so the next fetch sends
        // the same ones.
        if (success != null) {
            for (LinkEvent linkEvent : success.getLinkEvents()) {
                cache.saveLinkEvent(linkEvent);
                // The page reports its session with the events; later fetches name it.
                if (linkEvent.getMetadata() != null && linkEvent.getMetadata().getLinkSessionId() != null) {
                    linkSessionId = linkEvent.getMetadata().getLinkSessionId();
                }
            }
            // Set after the events are saved; only the next fetch uses it.
            previousFetchId = success.getFetchId();
        }
        // Refused answers are still Fetched, not Failure.
        return new Event.Fetched(response);
    }

    /**
     * What observers see of each poll.
     */
    public abstract static class Event {

        /**
         * The private constructor means Fetched and Failure are the only kinds.
         */
        private Event() {
        }

        /**
         * The channel's answer: its Link events (already saved) with the fetch id, or the error
         * response of a refused fetch.
         */
        public static final class Fetched extends Event {
            private final LinkChannelFetchResponse response;

            public Fetched(LinkChannelFetchResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                this.response = response;
            }

            public final LinkChannelFetchResponse getResponse() {
                return response;
            }
        }

        /** The fetch failed or its answer could not be read; polling goes on. */
        public static final class Failure extends Event {
            private final Throwable error;

            public Failure(Throwable error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                this.error = error;
            }

            public final Throwable getError() {
                return error;
            }
        }
    }
}

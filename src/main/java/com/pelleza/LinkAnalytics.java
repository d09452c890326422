package com.pelleza;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends Link's analytics events with the access token of the link config. A failed call still
 * completes; with no token nothing is sent.
 */
public final class LinkAnalytics {
    private final AnalyticsApi analyticsApi;
    private final AccessTokenSource accessTokenSource;

    public LinkAnalytics(AnalyticsApi analyticsApi, AccessTokenSource accessTokenSource) {
        Intrinsics.checkParameterIsNotNull(analyticsApi, "analyticsApi");
        Intrinsics.checkParameterIsNotNull(accessTokenSource, "accessTokenSource");
        this.analyticsApi = analyticsApi;
        this.accessTokenSource = accessTokenSource;
    }

    public final Completable track(String event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Sends once for each token emitted. An absent token completes at once. The token gets its
        // "Bearer " prefix here, so the source must hand out bare tokens.
        return accessTokenSource.getAccessTokens().flatMapCompletable(token -> token.isPresent()
                ? analyticsApi.sendTrack("Bearer " + token.get(), new TrackRequest(event)).ignoreElement()
                : Completable.complete());
    }
}

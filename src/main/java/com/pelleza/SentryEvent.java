/*
 * Holds one crash-report event as final fields that Gson writes under the wire names given in each
 * SerializedName annotation. The main constructor requires id, tags, breadcrumbs and contexts to
 * be non-null and stores every argument as given. The mask constructor lets callers omit
 * arguments, supplying fresh empty collections for tags, breadcrumbs and contexts and null for
 * every other omitted field.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;
import com.pelleza.crashreporting.sentry.DebugMetaInterface;
import com.pelleza.crashreporting.sentry.models.interfaces.ExceptionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable representation of a Sentry event.
 *
 */

public final class SentryEvent {

    @SerializedName("message")
    private final String message;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("level")
    private final SentryLevel level;

    @SerializedName("logger")
    private final String logger;

    @SerializedName("platform")
    private final String platform;

    @SerializedName("culprit")
    private final String culprit;

    @SerializedName("method")
    private final String method;

    /**
     * Serialized as event_id and taken from the constructor's id argument, the one value no mask
     * bit can replace.
     */
    @SerializedName("event_id")
    private final String eventId;

    /**
     * Tags become a JSON object of string pairs; the main constructor rejects null, and the mask
     * constructor substitutes an empty HashMap.
     */
    @SerializedName("tags")
    private final Map<String, String> tags;

    /**
     * Defaults to a new empty ArrayList when omitted through the mask constructor, so it is never
     * null.
     */
    @SerializedName("breadcrumbs")
    private final List<Breadcrumb> breadcrumbs;
    /**
     * The breadcrumbs for this event.
     *
     * @return the breadcrumbs
     */
    public final List<Breadcrumb> getBreadcrumbs() {
        return breadcrumbs;
    }

    /**
     * Named contexts serialized as one JSON object; like tags, omitted contexts default to a new
     * empty HashMap.
     */
    @SerializedName("contexts")
    private final Map<String, LinkSession> contexts;
    /**
     * The contexts for this event.
     *
     * @return the contexts
     */
    public final Map<String, LinkSession> getContexts() {
        return contexts;
    }

    @SerializedName("release")
    private final String release;

    @SerializedName("dist")
    private final String dist;

    @SerializedName("environment")
    private final String environment;

    @SerializedName("server_name")
    private final String serverName;

    @SerializedName("fingerprint")
    private final List<String> fingerprint;

    @SerializedName("checksum")
    private final String checksum;

    /**
     * Written under the key sentry.interfaces.Exception instead of a short name; the mask
     * constructor leaves it null when bit 0x20000 is set.
     */
    @SerializedName("sentry.interfaces.Exception")
    private final ExceptionInterface exceptionInterface;

    @SerializedName("debug_meta")
    private final DebugMetaInterface debugMeta;

    /**
     * The four null checks run before any field is assigned, so a null id, tags, breadcrumbs or
     * contexts throws and no event is built.
     */
    public SentryEvent(String id, String message, String timestamp, SentryEvent.SentryLevel level, String logger, String platform, String culprit, String method, Map<String, String> tags, List<Breadcrumb> breadcrumbs, Map<String, LinkSession> contexts, String release, String dist, String environment, String serverName, List<String> fingerprint, String checksum, ExceptionInterface exceptionInterface, DebugMetaInterface debugMeta) {
        super();
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(breadcrumbs, "breadcrumbs");
        Intrinsics.checkParameterIsNotNull(contexts, "contexts");
        this.eventId = id;
        this.message = message;
        this.timestamp = timestamp;
        this.level = level;
        this.logger = logger;
        this.platform = platform;
        this.culprit = culprit;
        this.method = method;
        this.tags = tags;
        this.breadcrumbs = breadcrumbs;
        this.contexts = contexts;
        this.release = release;
        this.dist = dist;
        this.environment = environment;
        this.serverName = serverName;
        this.fingerprint = fingerprint;
        this.checksum = checksum;
        this.exceptionInterface = exceptionInterface;
        this.debugMeta = debugMeta;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SentryEvent(String id, String message, String timestamp, SentryEvent.SentryLevel level, String logger, String platform, String culprit, String method, Map tags, List breadcrumbs, Map contexts, String release, String dist, String environment, String serverName, List fingerprint, String checksum, ExceptionInterface exceptionInterface, DebugMetaInterface debugMeta, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument position, starting at 0x2 for message and doubling up to 0x40000
        // for debugMeta; for example mask 0x700 gives fresh tags, breadcrumbs and contexts, which
        // passes the main constructor's null checks even when nulls were passed.
        this(id,
                (mask & 0x2) != 0 ? null : message,
                (mask & 0x4) != 0 ? null : timestamp,
                (mask & 0x8) != 0 ? null : level,
                (mask & 0x10) != 0 ? null : logger,
                (mask & 0x20) != 0 ? null : platform,
                (mask & 0x40) != 0 ? null : culprit,
                (mask & 0x80) != 0 ? null : method,
                (mask & 0x100) != 0 ? new HashMap() : tags,
                (mask & 0x200) != 0 ? new ArrayList() : breadcrumbs,
                (mask & 0x400) != 0 ? new HashMap() : contexts,
                (mask & 0x800) != 0 ? null : release,
                (mask & 0x1000) != 0 ? null : dist,
                (mask & 0x2000) != 0 ? null : environment,
                (mask & 0x4000) != 0 ? null : serverName,
                (mask & 0x8000) != 0 ? null : fingerprint,
                (mask & 0x10000) != 0 ? null : checksum,
                (mask & 0x20000) != 0 ? null : exceptionInterface,
                (mask & 0x40000) != 0 ? null : debugMeta);
    }

    /**
     * Gson writes each level as its lowercase SerializedName value, such as warning for WARNING.
     */
    public static enum SentryLevel {
        @SerializedName("fatal")
        FATAL,
        @SerializedName("error")
        ERROR,
        @SerializedName("warning")
        WARNING,
        @SerializedName("info")
        INFO,
        @SerializedName("debug")
        DEBUG
    }
}

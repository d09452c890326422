/*
 * Holds process-wide Link settings along with the shared intent keys and result codes. Three
 * static fields hold the environment, the metadata and the event listener. They can be read and
 * written either through the static methods on BasePlaid or through the Companion instance. Both
 * routes touch the same fields, so a change made through one is seen through the other. The
 * environment starts as SANDBOX, and the metadata and listener start as null.
 */
package com.pelleza.linkbase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.PlaidEnvironment;
import com.pelleza.linkbase.models.internal.PlaidMetadata;

public final class BasePlaid {
    public static final String LINK_CONFIGURATION = "link_configuration";
    public static final String LINK_RESULT = "link_result";
    public static final String LINK_OAUTH_REDIRECT = "link_oauth_redirect";
    public static final String LINK_OAUTH_STATE_ID = "link_oauth_state_id";
    public static final String LINK_INSTITUTION_ID = "plaid_institution";
    public static final String LINK_RESULT_CODE = "link_result_code";
    /**
     * These are the extra keys NetworkLostWorker uses to hand LinkActivity a flag and the error
     * object.
     */
    public static final String LINK_REDIRECT_ERROR = "redirect_error";
    public static final String LINK_REDIRECT_ERROR_EXCEPTION = "redirect_error_exception";
    public static final String LINK_CHROME_CUSTOM_TABS_USER_CLOSE_REDIRECT = "link_cct_close_redirect";
    public static final String LINK_CHROME_CUSTOM_TABS_COMPLETE_REDIRECT = "link_cct_complete_redirect";
    public static final String CHROME_CUSTOM_TABS_CLOSE_EXIT_STATUS = "webview_closed";
    public static final String CONNECTIVITY_CHANGE_ACTION = "connectivity_changed";
    public static final int CHROME_CUSTOM_TABS_REQUEST_CODE = 2;
    /**
     * The result codes are distinct from each other, so a single switch over them picks exactly
     * one outcome.
     */
    public static final int RESULT_SUCCESS = 100;
    public static final int RESULT_CANCELLED = 101;
    public static final int RESULT_EXIT = 102;
    public static final Companion Companion;

    private static PlaidEnvironment environment = PlaidEnvironment.SANDBOX;

    private static PlaidMetadata plaidMetadata;

    /**
     * Stored with a wildcard type so that a listener for any supertype of LinkEvent can be set.
     */
    private static Function1<? super LinkEvent, Unit> linkEventListener;

    private BasePlaid() {
    }

    public static final PlaidEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Unlike Companion.setEnvironment, this setter does not reject null, so getEnvironment may
     * then return null.
     */
    public static final void setEnvironment(PlaidEnvironment environment) {
        BasePlaid.environment = environment;
    }

    public static final Function1<LinkEvent, Unit> getLinkEventListener() {
        // The cast drops the wildcard. A listener that accepts any supertype of LinkEvent also
        // accepts a LinkEvent.
        return (Function1<LinkEvent, Unit>) linkEventListener;
    }

    public static final void setLinkEventListener(Function1<? super LinkEvent, Unit> listener) {
        BasePlaid.linkEventListener = listener;
    }

    public static final PlaidMetadata getPlaidMetadata() {
        return plaidMetadata;
    }

    public static final void setPlaidMetadata(PlaidMetadata metadata) {
        BasePlaid.plaidMetadata = metadata;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PlaidEnvironment getEnvironment() {
            return BasePlaid.environment;
        }

        public final void setEnvironment(PlaidEnvironment value) {
            // Rejects null with an exception before the shared field changes.
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            BasePlaid.environment = value;
        }

        public final Function1<LinkEvent, Unit> getLinkEventListener() {
            return (Function1<LinkEvent, Unit>) BasePlaid.linkEventListener;
        }

        public final void setLinkEventListener(Function1<? super LinkEvent, Unit> value) {
            BasePlaid.linkEventListener = value;
        }

        public final PlaidMetadata getPlaidMetadata() {
            return BasePlaid.plaidMetadata;
        }

        public final void setPlaidMetadata(PlaidMetadata value) {
            BasePlaid.plaidMetadata = value;
        }

    }

    static {
        // Created once during class initialisation and shared by all callers.
        Companion = new Companion(null);
    }
}

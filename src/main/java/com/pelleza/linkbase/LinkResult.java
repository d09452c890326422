/*
 * Models the outcome of a Link session as four nested result kinds: a shared Cancelled instance,
 * an exit with an optional result code and data, a failure wrapping an exception, and an OAuth
 * redirect carrying a state id. Callers tell the kinds apart by their type.
 */
package com.pelleza.linkbase;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LinkResult {

    private LinkResult() {
    }

    public static final class Cancelled extends LinkResult {
        /**
         * This is the single shared instance; the private constructor means no other Cancelled
         * objects are created.
         */
        public static final Cancelled instance = new Cancelled();

        private Cancelled() {
            super(null);
        }
    }

    public static final class ExitResult extends LinkResult {
        private final Integer resultCode;

        private final Parcelable data;

        public ExitResult() {
            this(null, null, 3, null);
        }

        public ExitResult(Integer resultCode, Parcelable data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Each set mask bit discards the matching argument. Bit 1 clears resultCode and bit 2
            // clears data. So the no-argument constructor's mask of 3, which has both bits set,
            // yields null for both.
            this((mask & 1) != 0 ? null : resultCode, (mask & 2) != 0 ? null : data);
        }

        public final Integer getResultCode() {
            return this.resultCode;
        }

        public final Parcelable getData() {
            return this.data;
        }

        public ExitResult(Integer resultCode, Parcelable data) {
            super(null);
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public static final class Failure extends LinkResult {
        private final Exception error;

        public Failure(Exception error) {
            super(null);
            this.error = error;
        }

        public final Exception getError() {
            return this.error;
        }
    }

    public static final class OAuthRedirect extends LinkResult {
        private final String oauthStateId;

        public OAuthRedirect(String oauthStateId) {
            super(null);
            // An OAuth redirect must carry a non-null state id; a null fails here.
            Intrinsics.checkParameterIsNotNull(oauthStateId, "oauthStateId");
            this.oauthStateId = oauthStateId;
        }

        public final String getOauthStateId() {
            return this.oauthStateId;
        }
    }

    public LinkResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}

package com.pelleza;

import com.pelleza.linkbase.models.configuration.PlaidEnvironment;

import io.reactivex.Single;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Link endpoints of the API; each call returns its outcome as an ApiResult.
 */
public interface LinkApi {
    /**
     * Shared by every caller. It holds no URLs itself: each getter reads its system property anew
     * on every call.
     */
    public static final LinkApi.EnvironmentUrls environmentUrls = new LinkApi.EnvironmentUrls();

    /**
     * The public key goes in the JSON body. The User-Agent header is sent as given.
     */
    @POST("link/client/get")
    Single<ApiResult<LinkConfig, LinkError>> getClient(
            @Body LinkClientGetRequest linkClientGetRequest, @Header("User-Agent") String userAgent);

    @POST("link/channel/fetch")
    Single<ApiResult<LinkChannelFetchResponse, LinkError>> fetchChannel(
            @Body LinkChannelFetchRequest linkChannelFetchRequest);

    /**
     * The base URLs come from settings (system properties), one per environment plus the
     * analytics one; a missing setting fails the client's creation.
     */
    public static final class EnvironmentUrls {

        EnvironmentUrls() {
        }

        public final String getBaseUrl(PlaidEnvironment environment) {
            Intrinsics.checkParameterIsNotNull(environment, "environment");
            // The property name takes the lower-cased enum name, under Locale.ROOT so the device
            // locale cannot change its letters. For example, a constant named DEV would read
            // link.api.url.dev.
            return setting("link.api.url." + environment.name().toLowerCase(Locale.ROOT));
        }

        public final String getAnalyticsUrl() {
            return setting("link.analytics.url");
        }

        private static String setting(String name) {
            // Read on every call, so a property set after startup still applies to clients built
            // later.
            String url = System.getProperty(name);
            if (url == null) {
                throw new IllegalStateException("Set the system property " + name + " to the base URL");
            }
            return url;
        }
    }
}

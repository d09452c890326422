/*
 * Tests LinkConfigRepository, FeatureManager and LinkAnalytics against the api over a real
 * Retrofit client. The repository fetches the link config, stores it, and derives the feature
 * flags and the access token from what it stored. Analytics calls then send events with that
 * token. A fetch has to succeed before the token or track can be used, so each test that needs
 * them fetches first.
 */
package com.pelleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelleza.linkbase.models.configuration.PlaidEnvironment;
import com.pelleza.log.LogLevel;
import com.pelleza.stub.ApiStandIn;

import io.reactivex.Single;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkConfigAndAnalyticsTest {
    private final Gson gson = new Gson();
    private ApiStandIn api;
    private LinkConfigRepository repository;

    @Before
    public void startApi() throws IOException {
        api = new ApiStandIn().pointSettingsHere();
        // A new repository is built for each test, with a client for the sandbox base URL.
        repository = new LinkConfigRepository(
                client(LinkApi.environmentUrls.getBaseUrl(PlaidEnvironment.SANDBOX)).create(LinkApi.class),
                RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Builds a client for the given base URL, with logging off.
     */
    private static retrofit2.Retrofit client(String baseUrl) {
        return new PlaidRetrofit().getRetrofit(baseUrl, new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null));
    }

    /** Waits for the answer, failing the test rather than hanging when none comes. */
    private static <T> T get(Single<T> single) {
        return single.timeout(10, TimeUnit.SECONDS).blockingGet();
    }

    private LinkConfigResult fetch() {
        return get(repository.fetchLinkConfig(new LinkClientGetRequest("public-key")));
    }

    @Test
    public void fetchedConfigAnswersFeatureFlagsAndAccessToken() {
        Map<String, String> flags = new LinkedHashMap<>();
        flags.put("read_sms", "on");
        flags.put("x", "off");
        flags.put("y", "beta");
        // The access token comes from the item whose int is 0 ("t0"), not from the first item in
        // the list.
        LinkConfig given = new LinkConfig(Arrays.asList(new LinkConfigItem(1, "t1"), new LinkConfigItem(0, "t0")), flags);
        api.setConfig(given.getItems(), flags);
        // Comparing Gson output checks the whole fetched config against the one given, order
        // included.
        assertEquals(gson.toJson(given), gson.toJson(fetch().getConfig()));

        FeatureManager features = new FeatureManager(new FeatureStoreAdapter(repository, new DefaultFeatureStore()));
        Map<String, Object> experiments = new LinkedHashMap<>();
        experiments.put("read_sms", true);
        experiments.put("x", false);
        experiments.put("y", "beta");
        // "on" becomes true, "off" becomes false, and any other text such as "beta" stays a
        // string.
        assertEquals(experiments, get(features.observeFeatures()));
        assertTrue(features.isEnabled("read_sms"));
        // isEnabled is true only for a true flag, so neither false nor "beta" counts.
        assertFalse(features.isEnabled("x") || features.isEnabled("y"));
        assertEquals("t0", get(repository.getAccessTokens()).orNull());

        api.setConfig(Collections.singletonList(new LinkConfigItem(1, "t1")), flags);
        fetch();
        // The new config has no item with 0, so the token becomes absent: each fetch replaces the
        // stored config.
        assertFalse(get(repository.getAccessTokens()).isPresent());
    }

    @Test
    public void httpErrorAndFailureBecomeLinkErrorsAndKeepTheStoredConfig() {
        api.setConfig(Collections.singletonList(new LinkConfigItem(0, "t0")), Collections.emptyMap());
        // This first successful fetch stores a config with the token "t0".
        fetch();
        LinkError body = new LinkError("INVALID_INPUT", "bad key", "INVALID_PUBLIC_KEY", "Try again");
        api.answerConfig(400, body);
        // A 400 answer gives a result with no config and the error body parsed as a LinkError.
        LinkConfigResult httpError = fetch();
        assertNull(httpError.getConfig());
        assertEquals(gson.toJson(body), gson.toJson(httpError.getError()));

        api.stop();
        // With the api stopped the request fails before any answer, so the error has no type and
        // its message names the host it tried.
        LinkError failure = fetch().getError();
        assertNull(failure.getErrorType());
        assertTrue(failure.getErrorMessage(), failure.getErrorMessage().contains("127.0.0.1"));
        // The token is still "t0", so neither failure replaced the stored config.
        assertEquals("t0", get(repository.getAccessTokens()).orNull());
    }

    @Test
    public void trackSendsTheEventWithTheAccessToken() {
        api.setConfig(Collections.singletonList(new LinkConfigItem(0, "t0")), Collections.emptyMap());
        fetch();
        AnalyticsApi analyticsApi = client(LinkApi.environmentUrls.getAnalyticsUrl()).create(AnalyticsApi.class);
        // track reads the stored token; the call blocks until the request is sent.
        new LinkAnalytics(analyticsApi, repository).track("open_link").timeout(10, TimeUnit.SECONDS).blockingAwait();
        ApiStandIn.Received track = api.received("/track").get(0);
        assertEquals("Bearer t0", track.authorization);
        // The body holds only the event name.
        assertEquals("{\"event\":\"open_link\"}", track.body);
    }

    @Test
    public void identifyBatchAndUploadReachTheApiWithTheirBodies() {
        retrofit2.Retrofit analytics = client(LinkApi.environmentUrls.getAnalyticsUrl());
        AnalyticsApi analyticsApi = analytics.create(AnalyticsApi.class);
        get(analyticsApi.sendIdentify("Bearer t0", new IdentifyRequest(new User("u1", null, null, null, null))));
        get(analyticsApi.sendBatch("Bearer t0", new BatchRequest(Collections.singletonList(new TrackRequest("exit_link")))));
        get(analytics.create(DataUploadApi.class).uploadData("salt", "a b"));
        // Gson leaves null fields out, so of the user only the id is sent.
        assertEquals("{\"user\":{\"id\":\"u1\"}}", api.received("/identify").get(0).body);
        assertEquals("{\"batch\":[{\"event\":\"exit_link\"}]}", api.received("/batch").get(0).body);
        // uploadData sends a form-encoded body in which the space is encoded as %20.
        assertEquals("cipher_salt=salt&data=a%20b", api.received("/").get(0).body);
    }
}

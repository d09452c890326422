/*
 * Checks the JSON names and defaults of the analytics, crash-report and channel models under a
 * plain Gson. Some constructors take, after the values, an int whose set bits pick the arguments
 * that take their defaults instead of the value passed.
 */
package com.pelleza;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.pelleza.crashreporting.sentry.models.interfaces.ExceptionInterface;

import java.util.Collections;

import org.junit.Test;

public class SerializedNamesTest {
    private final Gson gson = new Gson();

    @Test
    public void screenBodyDefaultsIntegrationsAndTypeFromMask() {
        // 4 | 64 sets bits 2 and 6, so argument 2 becomes IntegrationsConfig(true, true) and
        // argument 6 becomes "screen", as the expected value shows.
        ScreenBody body = new ScreenBody(null, null, null, null, "pane", null, null, null, 4 | 64, null);
        assertEquals(new ScreenBody(null, null, new IntegrationsConfig(true, true), null, "pane", null, "screen", null), body);
        // Null fields are left out of the JSON.
        assertEquals("{\"integrations\":{\"All\":true,\"Segment.io\":true},\"name\":\"pane\",\"type\":\"screen\"}", gson.toJson(body));
    }

    @Test
    public void modelsSerializeUnderTheirAnnotatedNames() {
        User user = new User("u1", "ann", "::1", "ann@example.com", Collections.singletonMap("plan", "basic"));
        String json = gson.toJson(user);
        assertEquals("{\"id\":\"u1\",\"username\":\"ann\",\"ipAddress\":\"::1\",\"email\":\"ann@example.com\",\"data\":{\"plan\":\"basic\"}}", json);
        assertEquals(user, gson.fromJson(json, User.class));

        SentryEvent event = new SentryEvent("e1", "boom", null, SentryEvent.SentryLevel.ERROR, null, null, null, null, null, null, null,
                null, null, null, null, null, null, new ExceptionInterface("IllegalStateException", "boom"), null, 0x700, null);
        assertEquals("{\"message\":\"boom\",\"level\":\"error\",\"event_id\":\"e1\",\"tags\":{},\"breadcrumbs\":[],\"contexts\":{},"
                + "\"sentry.interfaces.Exception\":{\"type\":\"IllegalStateException\",\"value\":\"boom\"}}", gson.toJson(event));

        assertEquals("{\"public_key\":\"k\",\"channel_id\":\"c\",\"channel_secret\":\"s\",\"link_session_id\":\"s1\"}",
                gson.toJson(new LinkChannelFetchRequest("k", "c", "s", "o", "p", "s1", "f", 8 | 16 | 64, null)));

        for (String pane : new String[] {"{\"highlightColor\":\"#fff\",\"overlayBackgroundColor\":\"#000\"}",
                "{\"exitButton\":\"x\",\"initialMessage\":\"i\",\"noResultsMessage\":\"n\",\"placeholder\":\"p\",\"timeoutMessage\":\"t\"}",
                "{\"title\":\"t\",\"message\":\"m\",\"submitButton\":\"b\"}"}) {
            // A key found only in one pane's JSON chooses the class to read it as.
            Class<?> type = pane.contains("highlight") ? GlobalCustomization.class
                    : pane.contains("exitButton") ? InstitutionSearchPaneCustomization.class : LinkCustomizationRoutingNumberPane.class;
            // The text comes back unchanged, so reading and writing use the same names and order.
            assertEquals(pane, gson.toJson(gson.fromJson(pane, type)));
        }
    }
}

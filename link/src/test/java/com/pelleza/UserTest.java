package com.pelleza;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void userSerializesUnderItsAnnotatedNamesAndReadsBackEqual() {
        User user = new User("u1", "ann", "::1", "ann@example.com", Collections.singletonMap("plan", "basic"));
        String json = new Gson().toJson(user);
        assertEquals("{\"id\":\"u1\",\"username\":\"ann\",\"ipAddress\":\"::1\",\"email\":\"ann@example.com\",\"data\":{\"plan\":\"basic\"}}", json);
        assertEquals(user, new Gson().fromJson(json, User.class));
    }
}

/*
 * Checks the models' JSON through a Gson with OptimizedTypeAdapterFactory registered, and
 * LinkConfiguration's round trip through a Parcel. It also checks how LinkCancellation is built
 * from link data and LinkAccount from account JSON. configuration() builds the same value afresh
 * each time it is called, so equality checks compare values rather than identity.
 */
package com.pelleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;
import com.pelleza.linkbase.models.configuration.LinkEventViewName;
import com.pelleza.linkbase.models.configuration.OptimizedTypeAdapterFactory;
import com.pelleza.linkbase.models.configuration.PlaidEnvironment;
import com.pelleza.linkbase.models.configuration.PlaidProduct;
import com.pelleza.linkbase.models.connection.LinkAccount;
import com.pelleza.linkbase.models.connection.LinkCancellation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * With the factory registered, its adapters read and write the models.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();

    private LinkConfiguration configuration() {
        // Keys are inserted z then a, which shows that insertion order is kept rather than sorted.
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("z", "1");
        extra.put("a", "2");
        return new LinkConfiguration.Builder("app", Arrays.asList(PlaidProduct.TRANSACTIONS, PlaidProduct.AUTH))
                .environment(PlaidEnvironment.DEVELOPMENT).webhook("https://hook.test").extraParams(extra).build();
    }

    @Test
    public void configurationJsonUsesFieldNamesAndEnumStringsAndReadsBackEqual() {
        String json = gson.toJson(configuration());
        // Country "US" and language "en" appear though the builder never set them. The environment
        // is written in lowercase, while products keep their enum names.
        assertEquals("{\"clientName\":\"app\",\"countryCodes\":[\"US\"],\"environment\":\"development\",\"language\":\"en\","
                + "\"products\":[\"TRANSACTIONS\",\"AUTH\"],\"webhook\":\"https://hook.test\",\"extraParams\":{\"z\":\"1\",\"a\":\"2\"}}", json);
        assertEquals(configuration(), gson.fromJson(json, LinkConfiguration.class));
        // A view name is written by its enum name.
        assertEquals("\"SELECT_ACCOUNT\"", gson.toJson(LinkEventViewName.SELECT_ACCOUNT));
    }

    @Test
    public void configurationReadSkipsUnknownKeysKeepsBooleanTextAndNullsUnknownEnum() {
        LinkConfiguration expected = new LinkConfiguration();
        expected.setClientName("true");
        // The unknown key "other" is skipped with all its nested content, and the boolean true is
        // read as the text "true". The unknown environment "staging" leaves the environment as it
        // is in a default-built configuration.
        assertEquals(expected, gson.fromJson("{\"other\":{\"x\":[1]},\"clientName\":true,\"environment\":\"staging\"}", LinkConfiguration.class));
    }

    @Test
    public void configurationThroughParcelKeepsProductsAndExtraParamsInOrder() {
        Parcel parcel = Parcel.obtain();
        configuration().writeToParcel(parcel, 0);
        // The parcel is rewound to the start before it is read back.
        parcel.setDataPosition(0);
        LinkConfiguration read = LinkConfiguration.CREATOR.createFromParcel(parcel);
        assertEquals(configuration(), read);
        assertEquals(Arrays.asList(PlaidProduct.TRANSACTIONS, PlaidProduct.AUTH), read.getProducts());
        // The extra params come back as z then a, the order in which they were written.
        assertEquals(Arrays.asList("z", "a"), new ArrayList<>(read.getExtraParams().keySet()));
    }

    @Test
    public void cancellationNeedsSessionIdAndMapsOptionalKeys() {
        // fromLinkData throws NoSuchElementException when there is no link_session_id.
        assertThrows(NoSuchElementException.class, () -> LinkCancellation.Companion.fromLinkData(Collections.singletonMap("status", "x")));
        Map<String, String> data = new LinkedHashMap<>();
        data.put("link_session_id", "s1");
        data.put("institution_name", "Bank");
        data.put("status", "choose_device");
        data.put("exit_status", "requires_code");
        // The institution name, status and exit status fill the third to fifth fields; the second
        // stays null because the data has no key for it.
        assertEquals(new LinkCancellation("s1", null, "Bank", "choose_device", "requires_code"), LinkCancellation.Companion.fromLinkData(data));
    }

    @Test
    public void accountFromPageJsonTakesNameAndNumberFromOptionalMeta() {
        AccountData withMeta = gson.fromJson("{\"id\":\"a1\",\"meta\":{\"name\":\"Checking\",\"number\":\"0000\"},"
                + "\"type\":\"depository\",\"subtype\":\"checking\",\"verification_status\":\"verified\"}", AccountData.class);
        // Name and number are taken from the nested meta object.
        assertEquals(new LinkAccount("a1", "Checking", "0000", "depository", "checking", "verified"), LinkAccount.Companion.fromAccount(withMeta));
        // With no meta and no other keys, only the id is set.
        assertEquals(new LinkAccount("a2", null, null, null, null, null),
                LinkAccount.Companion.fromAccount(gson.fromJson("{\"id\":\"a2\"}", AccountData.class)));
    }
}

package optimized.json.support;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes JSON names and enum values by their index in the one table that JsonFieldIndexer reads
 * with; the adapters and models only know the indexes.
 */
public final class JsonIndexWriter {
    /**
     * Index to name or value. An index with no string is unused; the numbers must stay as the
     * models and adapters write them.
     */
    static final String[] NAMES = {
        "eventName", "webhook", "metadata", "errorCode", "userPhoneNumber", "errorMessage", "errorType", "language", "extraParams", "exitStatus",
        "institutionId", "RECAPTCHA", "publicToken", "publicKey", "institutionName", "institutionSearchQuery", "linkSessionId", "mfaType", "ERROR", "requestId",
        "timestamp", "viewName", null, null, null, null, "userEmailAddress", "linkCustomizationName", "SELECT_INSTITUTION", null,
        null, null, null, null, null, "SELECT_ACCOUNT", "EXIT", null, "LOADING", "clientName",
        null, null, null, null, "MFA", null, null, null, null, "products",
        "paymentToken", null, null, null, null, null, "sandbox", "userLegalName", null, null,
        null, null, "production", null, null, "oauthNonce", null, null, null, null,
        null, null, null, null, null, null, null, "environment", "countryCodes", "development",
        null, null, "CREDENTIAL", "CONNECTED", "UNKNOWN"
    };

    /**
     * The index must name a used slot. A null entry makes JsonWriter.name throw, and -1 or an
     * index past the end throws ArrayIndexOutOfBoundsException.
     */
    public void writeIndex(JsonWriter writer, int index) throws IOException {
        writer.name(NAMES[index]);
    }

    /**
     * Index -1 (a constant the table lacks) is written as null.
     */
    public void writeValueIndex(JsonWriter writer, int index) throws IOException {
        if (index == -1) {
            writer.nullValue();
        } else {
            // A null slot here reaches value(String), which writes JSON null. Only -1 is handled
            // above; any other negative index throws.
            writer.value(NAMES[index]);
        }
    }
}

package optimized.json.support;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads JSON names and enum values as their index in JsonIndexWriter's table. A string the table
 * lacks reads as -1, which no model or adapter matches.
 */
public final class JsonFieldIndexer {
    private final Map<String, Integer> indexes = new HashMap<>();

    public JsonFieldIndexer() {
        for (int i = 0; i < JsonIndexWriter.NAMES.length; i++) {
            // Unused slots are skipped; otherwise the null key would map to the last unused index.
            if (JsonIndexWriter.NAMES[i] != null) {
                indexes.put(JsonIndexWriter.NAMES[i], i);
            }
        }
    }

    /**
     * Consumes the name. An unknown name gives -1, and its value is still left in the reader for
     * the caller to consume or skip.
     */
    public int getFieldIndex(JsonReader reader) throws IOException {
        return indexOf(reader.nextName());
    }

    /**
     * A JSON null is consumed and reads as -1, as JsonIndexWriter writes -1.
     */
    public int getValueIndex(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return -1;
        }
        return indexOf(reader.nextString());
    }

    private int indexOf(String name) {
        Integer index = indexes.get(name);
        return index == null ? -1 : index;
    }
}

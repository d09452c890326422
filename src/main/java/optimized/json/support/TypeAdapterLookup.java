package optimized.json.support;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Finds the Gson adapter a model writes a property with. The declared type picks it, so a
 * generic token keeps its element types; value is the property about to be written.
 */
public final class TypeAdapterLookup {
    private TypeAdapterLookup() {
    }

    public static <T> TypeAdapter<T> tokenAdapter(Gson gson, TypeToken<T> declaredType, Object value) {
        return gson.getAdapter(declaredType);
    }

    /**
     * A Class carries no type arguments, so a List property gets Gson's raw-type adapter; use
     * tokenAdapter for generic types.
     */
    public static <T> TypeAdapter<T> classAdapter(Gson gson, Class<T> declaredType, Object value) {
        return gson.getAdapter(declaredType);
    }
}

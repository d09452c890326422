/*
 * RxJava function that turns a link config's string flags into a map of values, rewriting on to
 * true and off to false.
 */
package com.pelleza;

import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.Map;

final class FlagMapper<T, R> implements Function {
    public static final FlagMapper INSTANCE = new FlagMapper();

    public final Map<String, Object> mapFlags(LinkConfigResult configResult) {
        Map result = new LinkedHashMap();
        LinkConfig config = configResult.getConfig();
        if (config != null) {

            // Each flag value must be a non-null String; for example on, off and beta map to true,
            // false and the unchanged beta, in the config's iteration order.
            for (Map.Entry entry : config.getFlags().entrySet()) {
                String state = (String) entry.getValue();
                // The hash code only narrows the case; the equals check confirms the word, and
                // anything else, including a hash collision, is copied as is.
                switch (state.hashCode()) {
                    case 3551:
                        if (state.equals("on")) {
                            result.put(entry.getKey(), Boolean.TRUE);
                            break;
                        }
                        result.put(entry.getKey(), entry.getValue());
                        break;
                    case 109935:
                        if (state.equals("off")) {
                            result.put(entry.getKey(), Boolean.FALSE);
                            break;
                        }
                        result.put(entry.getKey(), entry.getValue());
                        break;
                    default:
                        result.put(entry.getKey(), entry.getValue());
                }
            }
            return kotlin.collections.MapsKt.toMap(result);
        }
        return result;
    }

    FlagMapper() {
    }

    @Override
    public final Object apply(Object configResult) {
        return mapFlags((LinkConfigResult) configResult);
    }
}

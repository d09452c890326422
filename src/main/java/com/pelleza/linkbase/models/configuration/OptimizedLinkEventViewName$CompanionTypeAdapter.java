/*
 * Hooks LinkEventViewName.Companion into Gson by delegating to its toJson and fromJson methods.
 * The calls receive the Gson instance and the index writer or reader stored by the constructor.
 * Null values are written as JSON null, and a JSON null found while reading is consumed and
 * returned as null instead of an object.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import optimized.json.support.JsonFieldIndexer;
import optimized.json.support.JsonIndexWriter;
import optimized.json.support.OptimizedTypeAdapter;

public class OptimizedLinkEventViewName$CompanionTypeAdapter extends TypeAdapter implements OptimizedTypeAdapter {
    private com.google.gson.Gson gson;
    private JsonFieldIndexer optimizedJsonReader;
    private JsonIndexWriter optimizedJsonWriter;
    public OptimizedLinkEventViewName$CompanionTypeAdapter(com.google.gson.Gson gson, JsonFieldIndexer optimizedJsonReader, JsonIndexWriter optimizedJsonWriter){
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    /**
     * The untyped value is cast to LinkEventViewName.Companion; passing any other type throws
     * ClassCastException.
     */
    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        ((LinkEventViewName.Companion)value).toJson(gson, out, optimizedJsonWriter);
    }

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Each non-null read builds a new Companion before fromJson is called on it.
        LinkEventViewName.Companion instance = new LinkEventViewName.Companion();

        instance.fromJson(gson, in, optimizedJsonReader);
        return instance;
    }
}

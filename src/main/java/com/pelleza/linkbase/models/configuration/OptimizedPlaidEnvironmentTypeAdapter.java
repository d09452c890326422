/*
 * Converts PlaidEnvironment constants to and from numeric indices through the index writer and
 * reader. The write and read methods hold the same three pairings. For example, SANDBOX is written
 * as 56, and a read of 56 returns SANDBOX.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import optimized.json.support.JsonFieldIndexer;
import optimized.json.support.JsonIndexWriter;
import optimized.json.support.OptimizedTypeAdapter;

public class OptimizedPlaidEnvironmentTypeAdapter extends TypeAdapter implements OptimizedTypeAdapter {
    private com.google.gson.Gson gson;
    private JsonFieldIndexer optimizedJsonReader;
    private JsonIndexWriter optimizedJsonWriter;
    public OptimizedPlaidEnvironmentTypeAdapter(com.google.gson.Gson gson, JsonFieldIndexer optimizedJsonReader, JsonIndexWriter optimizedJsonWriter){
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        // A null environment is written as JSON null rather than as an index.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any value other than the three listed is written as -1.
        optimizedJsonWriter.writeValueIndex(out, value == PlaidEnvironment.DEVELOPMENT ? 79 : value == PlaidEnvironment.SANDBOX ? 56 : value == PlaidEnvironment.PRODUCTION ? 62 : -1);
    }

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        switch (optimizedJsonReader.getValueIndex(in)) {
            case 79: return PlaidEnvironment.DEVELOPMENT;
            case 56: return PlaidEnvironment.SANDBOX;
            case 62: return PlaidEnvironment.PRODUCTION;
            // Indices outside the three listed, -1 included, read back as null.
            default: return null;
        }
    }
}

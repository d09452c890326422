/*
 * Converts LinkEventViewName constants to and from numeric indices through the index writer and
 * reader. Writing picks the index with a chain of identity checks, and reading switches on the
 * index to return the constant. The two tables must stay in step: for example, MFA is written as
 * 44, and a read of 44 returns MFA.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import optimized.json.support.JsonFieldIndexer;
import optimized.json.support.JsonIndexWriter;
import optimized.json.support.OptimizedTypeAdapter;

public class OptimizedLinkEventViewNameTypeAdapter extends TypeAdapter implements OptimizedTypeAdapter {
    private com.google.gson.Gson gson;
    private JsonFieldIndexer optimizedJsonReader;
    private JsonIndexWriter optimizedJsonWriter;
    public OptimizedLinkEventViewNameTypeAdapter(com.google.gson.Gson gson, JsonFieldIndexer optimizedJsonReader, JsonIndexWriter optimizedJsonWriter){
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        // Null goes out as JSON null rather than as an index.
        if (value == null) {
            out.nullValue();
            return;
        }
        // A constant missing from this chain is written as -1, so adding a constant needs an entry
        // here and another in read.
        optimizedJsonWriter.writeValueIndex(out, value == LinkEventViewName.LOADING ? 38 : value == LinkEventViewName.RECAPTCHA ? 11 : value == LinkEventViewName.MFA ? 44 : value == LinkEventViewName.CREDENTIAL ? 82 : value == LinkEventViewName.ERROR ? 18 : value == LinkEventViewName.CONNECTED ? 83 : value == LinkEventViewName.UNKNOWN ? 84 : value == LinkEventViewName.SELECT_ACCOUNT ? 35 : value == LinkEventViewName.EXIT ? 36 : value == LinkEventViewName.SELECT_INSTITUTION ? 28 : -1);
    }

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        switch (optimizedJsonReader.getValueIndex(in)) {
            case 38: return LinkEventViewName.LOADING;
            case 11: return LinkEventViewName.RECAPTCHA;
            case 44: return LinkEventViewName.MFA;
            case 82: return LinkEventViewName.CREDENTIAL;
            case 18: return LinkEventViewName.ERROR;
            case 83: return LinkEventViewName.CONNECTED;
            case 84: return LinkEventViewName.UNKNOWN;
            case 35: return LinkEventViewName.SELECT_ACCOUNT;
            case 36: return LinkEventViewName.EXIT;
            case 28: return LinkEventViewName.SELECT_INSTITUTION;
            // Any index not listed, including -1, reads as null instead of failing.
            default: return null;
        }
    }
}

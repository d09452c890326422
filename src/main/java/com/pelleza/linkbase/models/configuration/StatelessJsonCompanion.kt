package com.pelleza.linkbase.models.configuration

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import optimized.json.support.JsonFieldIndexer
import optimized.json.support.JsonIndexWriter

/**
 * Base of the model companions that hold no state: one is written as an empty object, and any
 * object read for it is skipped.
 */
open class StatelessJsonCompanion {
    fun toJson(gson: Gson, writer: JsonWriter, indexWriter: JsonIndexWriter) {
        // The object is closed right away, so its fields are never written.
        writer.beginObject().endObject()
    }

    /**
     * skipValue consumes the whole next value of any kind, so nothing in it is read.
     */
    fun fromJson(gson: Gson, reader: JsonReader, fieldIndexer: JsonFieldIndexer) = reader.skipValue()
}

package com.pelleza.linkbase.models.configuration

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import optimized.json.support.JsonFieldIndexer
import optimized.json.support.JsonIndexWriter

/**
 * One event of the Link flow, as the page reports it.
 */
data class LinkEvent(var eventName: String?, var metadata: LinkEventMetadata?) {

    // Both fields start out null.
    constructor() : this(null, null)

    /**
     * Reads one JSON object and sets only the properties whose keys appear; other keys are skipped.
     */
    fun fromJson(gson: Gson, reader: JsonReader, fieldIndexer: JsonFieldIndexer) {
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is eventName and 2 is metadata. toJson writes under the same indexes, so the
            // two methods must change together or a field is skipped on read.
            when (fieldIndexer.getFieldIndex(reader)) {
                0 -> eventName = readString(reader)
                2 -> metadata = gson.getAdapter(LinkEventMetadata::class.java).read(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    fun toJson(gson: Gson, writer: JsonWriter, indexWriter: JsonIndexWriter) {
        writer.beginObject()
        // Both properties are written on every call, null ones included.
        indexWriter.writeIndex(writer, 0)
        writer.value(eventName)
        indexWriter.writeIndex(writer, 2)
        gson.getAdapter(LinkEventMetadata::class.java).write(writer, metadata)
        writer.endObject()
    }

    // Holds no state.
    class Companion : StatelessJsonCompanion()
}

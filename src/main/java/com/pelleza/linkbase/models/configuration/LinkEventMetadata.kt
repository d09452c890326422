package com.pelleza.linkbase.models.configuration

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import optimized.json.support.JsonFieldIndexer
import optimized.json.support.JsonIndexWriter

/**
 * What the Link page reports with an event; every field may be null.
 */
data class LinkEventMetadata @JvmOverloads constructor(
        var errorCode: String? = null,
        var errorMessage: String? = null,
        var errorType: String? = null,
        var exitStatus: String? = null,
        var institutionId: String? = null,
        var institutionName: String? = null,
        var institutionSearchQuery: String? = null,
        var linkSessionId: String? = null,
        var mfaType: String? = null,
        var requestId: String? = null,
        var timestamp: String? = null,
        var viewName: LinkEventViewName? = null
) {

    /**
     * Reads one JSON object and sets only the properties whose keys appear; other keys are skipped.
     */
    fun fromJson(gson: Gson, reader: JsonReader, fieldIndexer: JsonFieldIndexer) {
        reader.beginObject()
        while (reader.hasNext()) {
            // These indexes must match the ones toJson writes. An index with no branch here is
            // skipped, so a field renumbered on only one side is lost when read.
            when (fieldIndexer.getFieldIndex(reader)) {
                3 -> errorCode = readString(reader)
                5 -> errorMessage = readString(reader)
                6 -> errorType = readString(reader)
                9 -> exitStatus = readString(reader)
                10 -> institutionId = readString(reader)
                14 -> institutionName = readString(reader)
                15 -> institutionSearchQuery = readString(reader)
                16 -> linkSessionId = readString(reader)
                17 -> mfaType = readString(reader)
                19 -> requestId = readString(reader)
                20 -> timestamp = readString(reader)
                21 -> viewName = gson.getAdapter(LinkEventViewName::class.java).read(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    /**
     * Writes the properties under the same indexes that fromJson reads.
     */
    fun toJson(gson: Gson, writer: JsonWriter, indexWriter: JsonIndexWriter) {
        writer.beginObject()
        // Each pair is an index and its value, written in ascending index order. All eleven string
        // properties are written, null or not.
        listOf(3 to errorCode, 5 to errorMessage, 6 to errorType, 9 to exitStatus, 10 to institutionId, 14 to institutionName,
                15 to institutionSearchQuery, 16 to linkSessionId, 17 to mfaType, 19 to requestId, 20 to timestamp).forEach {
            indexWriter.writeIndex(writer, it.first)
            writer.value(it.second)
        }
        // viewName goes through Gson's adapter for the enum, the same adapter that fromJson reads
        // it with.
        indexWriter.writeIndex(writer, 21)
        gson.getAdapter(LinkEventViewName::class.java).write(writer, viewName)
        writer.endObject()
    }

    // Holds no state.
    class Companion : StatelessJsonCompanion()
}

/**
 * A string property's value: a JSON boolean is kept as its text, so true becomes "true", and a
 * JSON null is consumed and read as null.
 */
internal fun readString(reader: JsonReader): String? = when (reader.peek()) {
    // nextNull consumes the token. Without it the reader would still stand on the null when the
    // next key is read.
    JsonToken.NULL -> null.also { reader.nextNull() }
    JsonToken.BOOLEAN -> reader.nextBoolean().toString()
    else -> reader.nextString()
}

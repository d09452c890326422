/*
 * Holds the settings for one link session: a client name, country codes, environment, language,
 * products, optional tokens, user contact details, a webhook and extra string parameters, all kept
 * as mutable nullable properties. The same data moves three ways. Streaming JSON maps each key to
 * a number through a field indexer, and fromJsonField and toJsonBody switch on those numbers. An
 * Android Parcel writes and then reads the fields in one fixed sequence. The Builder fills in
 * defaults and takes copies before it creates an instance. The JSON numbers must agree between the
 * read side and the write side, and the Parcel order must agree between writeToParcel and
 * createFromParcel.
 */
package com.pelleza.linkbase.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelleza.linkbase.BasePlaid
import optimized.json.support.JsonFieldIndexer
import optimized.json.support.JsonIndexWriter
import optimized.json.support.TypeAdapterLookup
import java.util.Locale

/**
 * The defaults are the country code "US", the language "en" and an empty extra-parameter map. The
 * environment default is read from BasePlaid when each instance is constructed. clientName and
 * products have no default and must always be passed.
 */
data class LinkConfiguration @JvmOverloads constructor(
        var clientName: String?,
        var countryCodes: List<String>? = listOf(Locale.US.country),
        var environment: PlaidEnvironment? = BasePlaid.getEnvironment(),
        var language: String? = Locale.ENGLISH.language,
        var products: List<PlaidProduct>?,
        var linkCustomizationName: String? = null,
        var oauthNonce: String? = null,
        var paymentToken: String? = null,
        var publicToken: String? = null,
        var userEmailAddress: String? = null,
        var userLegalName: String? = null,
        var userPhoneNumber: String? = null,
        var webhook: String? = null,
        var extraParams: Map<String, String>? = emptyMap()
) : Parcelable {

    // Every field starts out null.
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * Returns 0 because nothing this class writes to a parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fills this existing instance in place, so the reader must sit at the start of an object.
     * Keys that are missing from the input leave their properties untouched; after the no-argument
     * constructor those properties stay null. Each key is turned into a number by the indexer
     * before fromJsonField sees it.
     */
    fun fromJson(gson: Gson, reader: JsonReader, fieldIndexer: JsonFieldIndexer) {
        reader.beginObject()
        while (reader.hasNext()) {
            fromJsonField(gson, reader, fieldIndexer.getFieldIndex(reader))
        }
        reader.endObject()
    }

    /**
     * Switches on the indexer's number rather than on the key text. For the string properties, a
     * string token is read as is, and a number token arrives as its text because Gson's nextString
     * accepts numbers. A boolean token becomes "true" or "false". For example, true under the key
     * mapped to 1 sets webhook to "true". An object or array token makes nextString throw.
     */
    protected fun fromJsonField(gson: Gson, reader: JsonReader, fieldIndex: Int) {
        if (fieldIndex == 1) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.webhook = reader.nextString()
                else this.webhook = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                // An explicit JSON null clears the property, and nextNull must still consume the
                // token or the next key would be read from the wrong place.
                this.webhook = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 4) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.userPhoneNumber = reader.nextString()
                else this.userPhoneNumber = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.userPhoneNumber = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 39) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.clientName = reader.nextString()
                else this.clientName = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.clientName = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 57) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.userLegalName = reader.nextString()
                else this.userLegalName = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.userLegalName = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 65) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.oauthNonce = reader.nextString()
                else this.oauthNonce = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.oauthNonce = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 7) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.language = reader.nextString()
                else this.language = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.language = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 8) {
            // The map is decoded by the adapter Gson returns for the extraParams type token, so
            // the entry types are whatever that token declares.
            if (reader.peek() != JsonToken.NULL) this.extraParams = gson.getAdapter(LinkConfigurationextraParamsTypeToken()).read(reader)
            else {
                this.extraParams = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 12) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.publicToken = reader.nextString()
                else this.publicToken = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.publicToken = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 13) {
            // Index 13 has no field here; its value is skipped.
            reader.skipValue()
            return
        } else if (fieldIndex == 49) {
            // Products are decoded by the adapter Gson returns for the products type token, so the
            // JSON must hold a list that adapter can read into PlaidProduct values.
            if (reader.peek() != JsonToken.NULL) this.products = gson.getAdapter(LinkConfigurationproductsTypeToken()).read(reader)
            else {
                this.products = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 26) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.userEmailAddress = reader.nextString()
                else this.userEmailAddress = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.userEmailAddress = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 50) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.paymentToken = reader.nextString()
                else this.paymentToken = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.paymentToken = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 77) {
            // The environment goes through the adapter Gson holds for the PlaidEnvironment class,
            // so the accepted JSON form depends on that adapter.
            if (reader.peek() != JsonToken.NULL) this.environment = gson.getAdapter(PlaidEnvironment::class.java).read(reader)
            else {
                this.environment = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 27) {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() != JsonToken.BOOLEAN) this.linkCustomizationName = reader.nextString()
                else this.linkCustomizationName = java.lang.Boolean.toString(reader.nextBoolean())
            } else {
                this.linkCustomizationName = null
                reader.nextNull()
            }
            return
        } else if (fieldIndex == 78) {
            if (reader.peek() != JsonToken.NULL) this.countryCodes = gson.getAdapter(LinkConfigurationcountryCodesTypeToken()).read(reader)
            else {
                this.countryCodes = null
                reader.nextNull()
            }
            return
        } else {
            // Any number without a branch skips the whole value, nested objects and arrays
            // included, so unknown keys don't stop the loop in fromJson.
            reader.skipValue()
        }
    }

    /**
     * Keys are written through indexWriter.writeIndex with the same numbers that fromJsonField
     * reads, for example 39 for clientName. If a number changes on one side and not the other,
     * that property is lost on a round trip.
     */
    fun toJson(gson: Gson, writer: JsonWriter, indexWriter: JsonIndexWriter) {
        writer.beginObject()
        this.toJsonBody(gson, writer, indexWriter)
        writer.endObject()
    }

    /**
     * Each guard compares this object by identity with one of its own properties. None of those
     * properties has a type this object can take, so every property is written in the order below,
     * and null values are still passed to the writer.
     */
    protected fun toJsonBody(gson: Gson, writer: JsonWriter, indexWriter: JsonIndexWriter) {
        if ((this as Any) !== this.clientName) {
            indexWriter.writeIndex(writer, 39)
            writer.value(this.clientName)
        }
        if ((this as Any) !== this.countryCodes) {
            indexWriter.writeIndex(writer, 78)
            // TypeAdapterLookup receives the value as well as the type token and returns the
            // adapter that writes it.
            TypeAdapterLookup.tokenAdapter(gson, LinkConfigurationcountryCodesTypeToken(), this.countryCodes).write(writer, this.countryCodes)
        }
        if ((this as Any) !== this.environment) {
            indexWriter.writeIndex(writer, 77)
            TypeAdapterLookup.classAdapter(gson, PlaidEnvironment::class.java, this.environment).write(writer, this.environment)
        }
        if ((this as Any) !== this.language) {
            indexWriter.writeIndex(writer, 7)
            writer.value(this.language)
        }
        if ((this as Any) !== this.products) {
            indexWriter.writeIndex(writer, 49)
            TypeAdapterLookup.tokenAdapter(gson, LinkConfigurationproductsTypeToken(), this.products).write(writer, this.products)
        }
        if ((this as Any) !== this.linkCustomizationName) {
            indexWriter.writeIndex(writer, 27)
            writer.value(this.linkCustomizationName)
        }
        if ((this as Any) !== this.oauthNonce) {
            indexWriter.writeIndex(writer, 65)
            writer.value(this.oauthNonce)
        }
        if ((this as Any) !== this.paymentToken) {
            indexWriter.writeIndex(writer, 50)
            writer.value(this.paymentToken)
        }
        if ((this as Any) !== this.publicToken) {
            indexWriter.writeIndex(writer, 12)
            writer.value(this.publicToken)
        }
        if ((this as Any) !== this.userEmailAddress) {
            indexWriter.writeIndex(writer, 26)
            writer.value(this.userEmailAddress)
        }
        if ((this as Any) !== this.userLegalName) {
            indexWriter.writeIndex(writer, 57)
            writer.value(this.userLegalName)
        }
        if ((this as Any) !== this.userPhoneNumber) {
            indexWriter.writeIndex(writer, 4)
            writer.value(this.userPhoneNumber)
        }
        if ((this as Any) !== this.webhook) {
            indexWriter.writeIndex(writer, 1)
            writer.value(this.webhook)
        }
        if ((this as Any) !== this.extraParams) {
            indexWriter.writeIndex(writer, 8)
            TypeAdapterLookup.tokenAdapter(gson, LinkConfigurationextraParamsTypeToken(), this.extraParams).write(writer, this.extraParams)
        }
    }

    /**
     * Writes the properties in the exact sequence createFromParcel reads them back. Any property
     * that is added or moved must be changed in both places. environment, products and extraParams
     * must be non-null here, or the !! throws. The nullable strings are fine because writeString
     * accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.clientName)
        // writeStringList records a null list so that createStringArrayList returns null on the
        // other side.
        dest.writeStringList(this.countryCodes)
        // The enum is stored by its constant name and restored with valueOf, so the name must
        // match a constant on the reading side.
        dest.writeString(this.environment!!.name)
        dest.writeString(this.language)

        this.products!!.let {
            // The count comes first so the reader knows how many names follow: two products become
            // the int 2 followed by two name strings.
            dest.writeInt(it.size)
            it.forEach { product ->
                dest.writeString(product.name)
            }
        }

        dest.writeString(this.linkCustomizationName)
        dest.writeString(this.oauthNonce)
        dest.writeString(this.paymentToken)
        dest.writeString(this.publicToken)
        dest.writeString(this.userEmailAddress)
        dest.writeString(this.userLegalName)
        dest.writeString(this.userPhoneNumber)
        dest.writeString(this.webhook)

        this.extraParams!!.let {
            // Writes the size, then each key followed by its value. The map {"a"="1"} becomes 1,
            // "a", "1".
            dest.writeInt(it.size)
            it.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<LinkConfiguration> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): LinkConfiguration {
            // Each read consumes the next item in the order writeToParcel wrote it, so the
            // statements below cannot be reordered on their own.
            val clientName = source.readString()
            val countryCodes = source.createStringArrayList()
            // A null name fails at !!, and a name that isn't a constant makes valueOf throw
            // IllegalArgumentException.
            val environment = PlaidEnvironment.valueOf(source.readString()!!)
            val language = source.readString()

            val productsSize = source.readInt()
            // List(size) calls the lambda once per index in ascending order, so products come back
            // in their original order. A size of 0 gives an empty list.
            val products = List(productsSize) {
                PlaidProduct.valueOf(source.readString()!!)
            }

            val linkCustomizationName = source.readString()
            val oauthNonce = source.readString()
            val paymentToken = source.readString()
            val publicToken = source.readString()
            val userEmailAddress = source.readString()
            val userLegalName = source.readString()
            val userPhoneNumber = source.readString()
            val webhook = source.readString()

            val extraParamsSize = source.readInt()
            // LinkedHashMap keeps the entries in the order they were written. The size is only a
            // capacity hint.
            val extraParams = LinkedHashMap<String?, String?>(extraParamsSize).apply {
                for (i in 0 until extraParamsSize) {
                    put(source.readString(), source.readString())
                }
            }

            // The cast to Map<String, String> is unchecked, so the entries are not verified to be
            // non-null at this point.
            return LinkConfiguration(
                clientName, countryCodes, environment, language, products, linkCustomizationName, oauthNonce,
                paymentToken, publicToken, userEmailAddress, userLegalName, userPhoneNumber, webhook,
                extraParams as Map<String, String>
            )
        }

        /**
         * Returns an array of nulls that the platform fills one element at a time.
         */
        override fun newArray(size: Int): Array<LinkConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only clientName and products are required. Every other setting starts at the same default as
     * the constructor, and the environment is read from BasePlaid when the Builder is created, not
     * when build is called. Each setter returns the same Builder so calls can be chained.
     */
    class Builder(private val clientName: String, private val products: List<PlaidProduct>) {
        private var countryCodes: List<String> = listOf(Locale.US.country)
        private var language: String = Locale.ENGLISH.language
        private var environment: PlaidEnvironment = BasePlaid.getEnvironment()
        private var linkCustomizationName: String? = null
        private var oauthNonce: String? = null
        private var paymentToken: String? = null
        private var publicToken: String? = null
        private var userEmailAddress: String? = null
        private var userLegalName: String? = null
        private var userPhoneNumber: String? = null
        private var webhook: String? = null
        /**
         * The Builder owns this mutable map, and callers never get a reference to it.
         */
        private var extraParams: MutableMap<String, String> = mutableMapOf()

        fun countryCodes(countryCodes: List<String>) = apply { this.countryCodes = countryCodes }
        fun language(language: String) = apply { this.language = language }
        fun environment(environment: PlaidEnvironment) = apply { this.environment = environment }
        fun linkCustomizationName(linkCustomizationName: String?) = apply { this.linkCustomizationName = linkCustomizationName }
        fun oauthNonce(oauthNonce: String?) = apply { this.oauthNonce = oauthNonce }
        fun paymentToken(paymentToken: String?) = apply { this.paymentToken = paymentToken }
        fun publicToken(publicToken: String?) = apply { this.publicToken = publicToken }
        fun userEmailAddress(userEmailAddress: String?) = apply { this.userEmailAddress = userEmailAddress }
        fun userLegalName(userLegalName: String?) = apply { this.userLegalName = userLegalName }
        fun userPhoneNumber(userPhoneNumber: String?) = apply { this.userPhoneNumber = userPhoneNumber }
        fun webhook(webhook: String?) = apply { this.webhook = webhook }
        /**
         * Replaces the stored map rather than merging into it. Because the entries are copied,
         * later changes to the caller's map don't reach the Builder.
         */
        fun extraParams(extraParams: Map<String, String>) = apply {
            this.extraParams.clear()
            this.extraParams.putAll(extraParams)
        }

        /**
         * toMap gives the built configuration its own snapshot, so later extraParams calls on this
         * Builder leave it unchanged. The lists are passed on as the same references.
         */
        fun build() = LinkConfiguration(
            clientName, countryCodes, environment, language, products, linkCustomizationName, oauthNonce,
            paymentToken, publicToken, userEmailAddress, userLegalName, userPhoneNumber, webhook, extraParams.toMap()
        )
    }
}

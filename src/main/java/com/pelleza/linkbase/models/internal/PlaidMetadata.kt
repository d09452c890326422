package com.pelleza.linkbase.models.internal

/**
 * What the host app gives at setup: the public key that the channel calls and the Link page use.
 */
data class PlaidMetadata(val publicKey: String)

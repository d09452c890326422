package com.pelleza.linkbase.models.internal

/**
 * The device stayed offline while Link ran. One instance, kept as one across serialization.
 */
object PlaidNoNetworkException : Exception("No network connection") {
    /**
     * Deserializing yields this one instance rather than a copy, so identity checks still hold.
     */
    private fun readResolve(): Any = PlaidNoNetworkException
}

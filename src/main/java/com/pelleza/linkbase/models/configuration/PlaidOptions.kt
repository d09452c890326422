/*
 * Carries the log level and environment settings. They default to ASSERT and SANDBOX and can be
 * set through constructor arguments or a fluent Builder.
 */
package com.pelleza.linkbase.models.configuration

import com.pelleza.log.LogLevel

data class PlaidOptions @JvmOverloads constructor(var logLevel: LogLevel = LogLevel.ASSERT, var environment: PlaidEnvironment = PlaidEnvironment.SANDBOX) {

    class Builder {
        private val plaidOptions = PlaidOptions()

        fun logLevel(level: LogLevel): Builder {
            this.plaidOptions.logLevel = level
            return this
        }

        fun environment(environment: PlaidEnvironment): Builder {
            this.plaidOptions.environment = environment
            return this
        }

        /**
         * Returns the builder's own instance, not a copy, so later builder calls still change it.
         */
        fun build(): PlaidOptions {
            return plaidOptions
        }
    }
}

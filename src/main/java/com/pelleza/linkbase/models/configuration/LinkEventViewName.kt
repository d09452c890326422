package com.pelleza.linkbase.models.configuration

/**
 * The Link page's view when an event happened.
 */
enum class LinkEventViewName {
    LOADING,
    RECAPTCHA,
    MFA,
    CREDENTIAL,
    ERROR,
    CONNECTED,
    /**
     * The client gives this to a view name that matches none of the others.
     */
    UNKNOWN,
    SELECT_ACCOUNT,
    EXIT,
    SELECT_INSTITUTION;

    // Holds no state.
    class Companion : StatelessJsonCompanion()
}

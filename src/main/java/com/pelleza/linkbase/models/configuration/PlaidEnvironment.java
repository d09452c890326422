package com.pelleza.linkbase.models.configuration;

/**
 * The API environment that Link runs against.
 */
public enum PlaidEnvironment {
    /**
     * The lower-cased name is sent as the env parameter of the page URL, so renaming a constant
     * changes the URL.
     */
    DEVELOPMENT,
    SANDBOX,
    PRODUCTION
}

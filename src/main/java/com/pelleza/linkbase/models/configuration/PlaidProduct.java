package com.pelleza.linkbase.models.configuration;

/**
 * The products Link can connect an account for.
 */
public enum PlaidProduct {
    /**
     * The lower-cased names are joined by commas into the product parameter of the page URL.
     */
    AUTH,
    TRANSACTIONS,
    IDENTITY,
    INCOME,
    ASSETS,
    INVESTMENTS,
    LIABILITIES,
    PAYMENT_INITIATION
}

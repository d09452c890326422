package com.pelleza.linkbase.models.configuration;

import com.google.b.c.a_2;

import java.util.List;

/**
 * Carries the generic type List<PlaidProduct> so Gson can read products.
 */
public class LinkConfigurationproductsTypeToken extends a_2<List<PlaidProduct>> {}

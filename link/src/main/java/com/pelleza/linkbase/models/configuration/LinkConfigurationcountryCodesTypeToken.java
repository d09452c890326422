package com.pelleza.linkbase.models.configuration;

import com.google.b.c.a_2;

import java.util.List;

/**
 * Carries the generic type List<String> so Gson can read the country codes.
 */
public class LinkConfigurationcountryCodesTypeToken extends a_2<List<String>> {}

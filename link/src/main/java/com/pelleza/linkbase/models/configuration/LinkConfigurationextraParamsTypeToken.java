package com.pelleza.linkbase.models.configuration;

import com.google.b.c.a_2;

import java.util.Map;

/**
 * Carries the generic type Map<String, String> so Gson can read extra params.
 */
public class LinkConfigurationextraParamsTypeToken extends a_2<Map<String, String>> {}

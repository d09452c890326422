/*
 * Gson TypeToken capturing List<PlaidProduct>, keeping the element type at runtime.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LinkConfigurationproductsTypeToken extends TypeToken<List<PlaidProduct>> {}

/*
 * Gson TypeToken capturing List<String>, keeping its element type at runtime.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LinkConfigurationcountryCodesTypeToken extends TypeToken<List<String>> {}

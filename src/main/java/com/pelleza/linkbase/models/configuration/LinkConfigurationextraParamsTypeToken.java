/*
 * Gson TypeToken capturing Map<String, String>, keeping key and value types.
 */
package com.pelleza.linkbase.models.configuration;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class LinkConfigurationextraParamsTypeToken extends TypeToken<Map<String, String>> {}

/*
 * Combiner for Observable.combineLatest in LinkWebviewInteractor.subscribeConfiguration: it casts
 * its two raw arguments to an Intent and a LinkConfiguration, drops the intent and returns the
 * configuration unchanged.
 */
package com.pelleza.linkwebview;

import android.content.Intent;

import com.pelleza.linkbase.models.configuration.LinkConfiguration;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class ConfigSelector<T1, T2, R>
        implements BiFunction {

    public static final ConfigSelector INSTANCE = new ConfigSelector();

    @Override
    public final Object apply(Object t1, Object t2) {
        // Arguments of other types fail here with ClassCastException.
        Intent intent = (Intent) t1;
        LinkConfiguration config = (LinkConfiguration) t2;

        return selectConfig(intent, config);
    }

    public final LinkConfiguration selectConfig(Intent intent, LinkConfiguration config) {
        // A null intent still throws, even though its value is never used.
        Intrinsics.checkParameterIsNotNull(intent, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(config, "config");

        return config;
    }
}

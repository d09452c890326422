package com.pelleza.linkwebview;

import android.content.Intent;

import com.pelleza.WebviewConfiguration;

/**
 * Combine function that ignores the intent; the intent only serves to trigger another emission.
 */
final class ConfigSelector<T1, T2, R>
        implements io.b.d.c_2 {

    public static final ConfigSelector INSTANCE = new ConfigSelector();

    @Override
    public final Object apply(Object t1, Object t2) {
        Intent intent = (Intent) t1;
        WebviewConfiguration config = (WebviewConfiguration) t2;

        return selectConfig(intent, config);
    }

    public final WebviewConfiguration selectConfig(Intent intent, WebviewConfiguration config) {
        // The intent must still be non-null even though it is never used.
        c.f.b.h.c(intent, "<anonymous parameter 0>");
        c.f.b.h.c(config, "config");

        return config;
    }
}

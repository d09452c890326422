package com.pelleza.linkbase.models.configuration;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.u;

import e.a.a.b_2;
import e.a.a.d_2;
import e.a.a.f_2;

/**
 * Gson adapter that passes LinkConfiguration fields to its generated toJson/fromJson methods.
 */
public class OptimizedLinkConfigurationTypeAdapter extends u implements f_2 {
    private com.google.b.f_2 gson;
    private b_2 optimizedJsonReader;
    private d_2 optimizedJsonWriter;
    public OptimizedLinkConfigurationTypeAdapter(com.google.b.f_2 gson, b_2 optimizedJsonReader, d_2 optimizedJsonWriter){
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    @Override
    public void write(c_2 out, Object value) {
        if (value == null) {
            // Null is written as a JSON null.
            out.e();
            return;
        }
        ((LinkConfiguration)value).toJson$10(gson, out, optimizedJsonWriter);
    }

    @Override
    public Object read(a_2 in) {
        if (in.f() == com.google.b.d.b_2.NULL) {
            // A JSON null token is consumed and read back as null; anything else fills a new
            // instance.
            in.o();
            return null;
        }
        LinkConfiguration instance = new LinkConfiguration();

        instance.fromJson$10(gson, in, optimizedJsonReader);
        return instance;
    }
}

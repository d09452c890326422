package com.pelleza.linkbase.models.configuration;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.u;

import e.a.a.b_2;
import e.a.a.d_2;
import e.a.a.f_2;

/**
 * Gson adapter that hands LinkEventMetadata.Companion to its generated toJson/fromJson methods.
 */
public class OptimizedLinkEventMetadata$CompanionTypeAdapter extends u implements f_2 {
    private com.google.b.f_2 gson;
    private b_2 optimizedJsonReader;
    private d_2 optimizedJsonWriter;
    public OptimizedLinkEventMetadata$CompanionTypeAdapter(com.google.b.f_2 gson, b_2 optimizedJsonReader, d_2 optimizedJsonWriter){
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
        ((LinkEventMetadata.Companion)value).toJson$9(gson, out, optimizedJsonWriter);
    }

    @Override
    public Object read(a_2 in) {
        if (in.f() == com.google.b.d.b_2.NULL) {
            // Consumes the JSON null token so the reader moves past it, then returns null.
            in.o();
            return null;
        }
        LinkEventMetadata.Companion instance = new LinkEventMetadata.Companion();

        instance.fromJson$9(gson, in, optimizedJsonReader);
        return instance;
    }
}

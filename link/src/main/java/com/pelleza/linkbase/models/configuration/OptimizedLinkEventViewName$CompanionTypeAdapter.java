package com.pelleza.linkbase.models.configuration;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.u;

import e.a.a.b_2;
import e.a.a.d_2;
import e.a.a.f_2;

/**
 * Gson adapter that hands LinkEventViewName.Companion to its generated toJson/fromJson methods.
 */
public class OptimizedLinkEventViewName$CompanionTypeAdapter extends u implements f_2 {
    private com.google.b.f_2 gson;
    private b_2 optimizedJsonReader;
    private d_2 optimizedJsonWriter;
    public OptimizedLinkEventViewName$CompanionTypeAdapter(com.google.b.f_2 gson, b_2 optimizedJsonReader, d_2 optimizedJsonWriter){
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
        ((LinkEventViewName.Companion)value).toJson$2(gson, out, optimizedJsonWriter);
    }

    @Override
    public Object read(a_2 in) {
        if (in.f() == com.google.b.d.b_2.NULL) {
            // Consumes the JSON null token so the reader moves past it, then returns null.
            in.o();
            return null;
        }
        LinkEventViewName.Companion instance = new LinkEventViewName.Companion();

        instance.fromJson$2(gson, in, optimizedJsonReader);
        return instance;
    }
}

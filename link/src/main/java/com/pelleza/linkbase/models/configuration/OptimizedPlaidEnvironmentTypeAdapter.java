package com.pelleza.linkbase.models.configuration;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.u;

import e.a.a.b_2;
import e.a.a.d_2;
import e.a.a.f_2;

/**
 * Serializes PlaidEnvironment constants as integer ids that optimizedJsonWriter and
 * optimizedJsonReader share.
 */
public class OptimizedPlaidEnvironmentTypeAdapter extends u implements f_2 {
    private com.google.b.f_2 gson;
    private b_2 optimizedJsonReader;
    private d_2 optimizedJsonWriter;
    public OptimizedPlaidEnvironmentTypeAdapter(com.google.b.f_2 gson, b_2 optimizedJsonReader, d_2 optimizedJsonWriter){
        this.gson = gson;
        this.optimizedJsonReader = optimizedJsonReader;
        this.optimizedJsonWriter = optimizedJsonWriter;
    }

    @Override
    public void write(c_2 out, Object value) {
        if (value == null) {
            out.e();
            return;
        }
        // Any other value is written as -1. The ids here and in read must stay paired.
        optimizedJsonWriter.b(out, value == PlaidEnvironment.DEVELOPMENT ? 79 : value == PlaidEnvironment.SANDBOX ? 56 : value == PlaidEnvironment.PRODUCTION ? 62 : -1);
    }

    @Override
    public Object read(a_2 in) {
        switch (optimizedJsonReader.b(in)) {
            case 79: return PlaidEnvironment.DEVELOPMENT;
            case 56: return PlaidEnvironment.SANDBOX;
            case 62: return PlaidEnvironment.PRODUCTION;
            // An unknown id is read back as null, so callers must handle a missing environment.
            default: return null;
        }
    }
}

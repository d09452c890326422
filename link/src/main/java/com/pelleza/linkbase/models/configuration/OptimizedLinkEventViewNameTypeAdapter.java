package com.pelleza.linkbase.models.configuration;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.u;

import e.a.a.b_2;
import e.a.a.d_2;
import e.a.a.f_2;

/**
 * Serializes LinkEventViewName constants as integer ids that optimizedJsonWriter and
 * optimizedJsonReader share.
 */
public class OptimizedLinkEventViewNameTypeAdapter extends u implements f_2 {
    private com.google.b.f_2 gson;
    private b_2 optimizedJsonReader;
    private d_2 optimizedJsonWriter;
    public OptimizedLinkEventViewNameTypeAdapter(com.google.b.f_2 gson, b_2 optimizedJsonReader, d_2 optimizedJsonWriter){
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
        // A value not listed here is written with id -1. The ids must match the read switch below,
        // or values will not survive a round trip.
        optimizedJsonWriter.b(out, value == LinkEventViewName.LOADING ? 38 : value == LinkEventViewName.RECAPTCHA ? 11 : value == LinkEventViewName.MFA ? 44 : value == LinkEventViewName.CREDENTIAL ? 82 : value == LinkEventViewName.ERROR ? 18 : value == LinkEventViewName.CONNECTED ? 83 : value == LinkEventViewName.UNKNOWN ? 84 : value == LinkEventViewName.SELECT_ACCOUNT ? 35 : value == LinkEventViewName.EXIT ? 36 : value == LinkEventViewName.SELECT_INSTITUTION ? 28 : -1);
    }

    @Override
    public Object read(a_2 in) {
        // An unknown id is read back as null, not as UNKNOWN.
        switch (optimizedJsonReader.b(in)) {
            case 38: return LinkEventViewName.LOADING;
            case 11: return LinkEventViewName.RECAPTCHA;
            case 44: return LinkEventViewName.MFA;
            case 82: return LinkEventViewName.CREDENTIAL;
            case 18: return LinkEventViewName.ERROR;
            case 83: return LinkEventViewName.CONNECTED;
            case 84: return LinkEventViewName.UNKNOWN;
            case 35: return LinkEventViewName.SELECT_ACCOUNT;
            case 36: return LinkEventViewName.EXIT;
            case 28: return LinkEventViewName.SELECT_INSTITUTION;
            default: return null;
        }
    }
}

package com.pelleza;

import com.pelleza.linkbase.models.configuration.LinkConfiguration;

/**
 * Takes the LinkConfiguration that Link runs with.
 */
public interface EventCallback {
    void onEvent(LinkConfiguration configuration);
}

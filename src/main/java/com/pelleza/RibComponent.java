package com.pelleza;

/**
 * The component a rib fragment builds for its activity.
 */
public interface RibComponent<C extends RibComponent<C, F>, F> {
}

/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.pelleza;

public interface Marker {

}

/*
 * Empty interface; the shown code uses it only as BaseHandler's static field type.
 */
package com.google.android.gms.e.f;

public interface f_2
{
}

/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a filter mapping; the Model classes use it only for empty arrays.
 */
package com.trifork.eas.api.metamodel;

public interface FilterMapping {
}

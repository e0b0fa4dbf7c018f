/*
 * Stand-in for the host application server (the real server cannot be had here): an empty
 * placeholder for its class com.trifork.eas.portlet.tags.ResourceURLTag,
 * which the Model classes load by name.
 */
package com.trifork.eas.portlet.tags;

public class ResourceURLTag {
}

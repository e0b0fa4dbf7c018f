/*
 * Stand-in for the host application server (the real server cannot be had here): its default tag
 * library loader, which the Model classes create by name. It loads nothing.
 */
package com.trifork.eas.modelbuilder;

import com.trifork.eas.api.metamodel.WebApplication;

public class DefaultTagLibLoader implements WebApplication.TagLibLoader {
}

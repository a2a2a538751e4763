package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy: the view fills the surface. */
public class FillResolutionPolicy {
}

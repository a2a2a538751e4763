package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState: there is no GL context. */
public class GLState {
}

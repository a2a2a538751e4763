package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: the scene fixed over the camera's view. */
public class HUD extends Scene {
}

/*
 * Declares only the start steps, none of AndEngine's pause, resume or teardown hooks.
 */
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's IGameInterface: the start steps, each handing on through its callback. */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pCallback);

	void onCreateScene(OnCreateSceneCallback pCallback);

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) throws IOException;

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}

/*
 * Starts the game: the cocos2d GL view becomes the Activity's content, the shared director draws
 * into it and runs a scene holding the title layer, and the director is ended when the Activity is
 * destroyed.
 */
package com.garvatec.jellybeanquest;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Launcher: shows the engine's view and runs the title scene.
 */
public class JellyBeanQuestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		// The preferences go on the shared GameView before any scene is built.
		GameView.gView().sharedpref = getPreferences(MODE_PRIVATE);
		
		CCDirector.sharedDirector().attachInView(view);
		CCScene scene = CCScene.node();
		scene.addChild(new GameTitle());
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
	}
}

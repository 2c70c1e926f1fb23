// Plain stand-in of the cocos2d-android engine's CCDirector, written from this game's calls: it draws nothing.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Keeps the scene stack and posts a frame on the main Looper about 60 times a second; each frame
 * steps the running scene's schedules and actions unless paused, then makes a requested scene
 * change.
 */
public class CCDirector {
	private static final long FRAME_MILLIS = 16;
	private static CCDirector sharedDirector_;

	/** The context of the attached view; textures, maps and fonts are read from its assets. */
	public static Context theApp;

	private View view;
	private final ArrayList<CCScene> scenesStack = new ArrayList<CCScene>();
	private CCScene runningScene;
	private CCScene nextScene;
	private boolean isPaused;
	private long lastFrame;
	private Handler handler;
	/**
	 * Frames run on the main thread here; the engine steps them on its GL render thread.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			mainLoop();
		}
	};

	public static CCDirector sharedDirector() {
		if (sharedDirector_ == null)
			sharedDirector_ = new CCDirector();
		return sharedDirector_;
	}

	public void attachInView(View v) {
		view = v;
		theApp = v.getContext();
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void mainLoop() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000.0f;
		lastFrame = now;
		if (!isPaused && runningScene != null)
			((CCNode) runningScene).update(dt);
		if (nextScene != null)
			setNextScene();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void setNextScene() {
		if (runningScene != null) {
			runningScene.onExit();
			if (!scenesStack.contains(runningScene))
				runningScene.cleanup();
		}
		runningScene = nextScene;
		nextScene = null;
		runningScene.onEnter();
	}

	public void runWithScene(CCScene scene) {
		scenesStack.add(scene);
		runningScene = scene;
		scene.onEnter();
	}

	public void pushScene(CCScene scene) {
		scenesStack.add(scene);
		nextScene = scene;
	}

	public void replaceScene(CCScene scene) {
		scenesStack.set(scenesStack.size() - 1, scene);
		nextScene = scene;
	}

	public void popScene() {
		scenesStack.remove(scenesStack.size() - 1);
		if (scenesStack.isEmpty())
			end();
		else
			nextScene = scenesStack.get(scenesStack.size() - 1);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		isPaused = true;
	}

	public void resume() {
		isPaused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	/** Drops every scene and touch delegate and stops the frames. */
	public void end() {
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = null;
		nextScene = null;
		scenesStack.clear();
		isPaused = false;
		CCTouchDispatcher.sharedDispatcher().removeAllDelegates();
		handler.removeCallbacks(frame);
	}

	public CGSize winSize() {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	/** View pixels (y down) to GL pixels (y up). */
	public CGPoint convertToGL(CGPoint uiPoint) {
		// Portrait only here; the engine also turns the point for its device orientation.
		return CGPoint.ccp(uiPoint.x, winSize().height - uiPoint.y);
	}
}

package com.garvatec.jellybeanquest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the launcher Activity and plays it through taps on its view, in window pixels (y up). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class GameTestBase {
	protected ActivityController<JellyBeanQuestActivity> controller;
	protected GameView gV;

	@Before
	public void launch() {
		// setup() runs onCreate through onResume, so the preferences and the title scene exist
		// before each test.
		controller = Robolectric.buildActivity(JellyBeanQuestActivity.class).setup();
		gV = GameView.gView();
	}

	@After
	public void close() {
		// destroy reaches onDestroy, which ends the shared director between tests.
		controller.pause().stop().destroy();
	}

	protected void idle(long ms) {
		// Robolectric's main looper is paused, so frames and timed actions only run when its clock
		// is advanced here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The window is 320 px tall in this config, and MotionEvent y counts down from the top. So
		// tapAt(240, 240) sends y 80.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 320 - y, 0);
		view().dispatchTouchEvent(event);
	}

	private android.view.View view() {
		// The content view's only child is the CCGLSurfaceView set by the Activity.
		return ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A tap, then time for the next scene to come. */
	protected void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	/** A one-finger drag from one point to another, with one history sample. */
	protected void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		long now = SystemClock.uptimeMillis();
		MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x0, 320 - y0, 0);
		// The down position becomes the history sample and (x1, y1) the current one. Expected
		// board moves are x1 - x0 and y1 - y0.
		move.addBatch(now + 10, x1, 320 - y1, 1, 1, 0);
		view().dispatchTouchEvent(move);
		touch(MotionEvent.ACTION_UP, x1, y1);
		idle(100);
	}

	/** A press held for a few frames. */
	protected void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The 100 ms between down and up lets the pad's velocity be read over several frames.
		idle(100);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	protected void tap(CCNode node) {
		// Taps the centre of the node's content in window coordinates.
		CGPoint p = node.convertToWorldSpace(node.getContentSize().width / 2, node.getContentSize().height / 2);
		tapAt(p.x, p.y);
	}

	/** Taps the menu item that shows this text. */
	protected void tapText(String text) {
		CCNode node = label(text);
		tap(node.getParent() instanceof CCMenuItem ? node.getParent() : node);
	}

	/** Play on the title with this level saved. */
	protected void play(int saved) {
		gV.sharedpref.edit().putInt("saved_level", saved).commit();
		tap(all(CCMenuItemImage.class).get(0));
	}

	/** The board of a level, reached through its intro as the game does. */
	protected GameBoard board(int level) {
		// Setting start_level directly skips the title and the saved level.
		gV.start_level = level;
		CCScene intro = CCScene.node();
		intro.addChild(new StartLvlView());
		CCDirector.sharedDirector().replaceScene(intro);
		idle(50);
		tapAt(240, 240);
		return gV.board;
	}

	/** Board pixels of the centre of a tile, row 0 at the top. */
	protected static CGPoint tile(int col, int row) {
		// Tiles are 32 px with 10 rows and y counting up, so row r sits at 9 - r. For example,
		// tile(7, 4) is (240, 176).
		return CGPoint.ccp(col * 32 + 16, (9 - row) * 32 + 16);
	}

	protected CGPoint tileOf(Characters c) {
		return GameUtils.gUtils().positionToTile(c.sprite.getPosition());
	}

	protected void tapTile(int col, int row) {
		// Board pixels become window pixels through the board's current position, so this still
		// hits after the board is dragged.
		CGPoint p = gV.board.convertToWorldSpace(tile(col, row).x, tile(col, row).y);
		tapAt(p.x, p.y);
	}

	/** Puts a character on a tile as if its turn began there. */
	protected static void place(Characters c, int col, int row) {
		c.sprite.setPosition(tile(col, row));
		c.clear_moves();
	}

	protected Characters first(String type) {
		// This matches the simple class name, such as "slPanda", and returns the first in charlist
		// order, or null once none are left.
		for (Characters c : gV.board.charlist) {
			if (c.getClass().getSimpleName().equals(type))
				return c;
		}
		return null;
	}

	protected CCNode scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	protected <T> List<T> all(Class<T> type) {
		return all(scene(), type);
	}

	/**
	 * The walk is depth first with parents before children, so indices like get(1) depend on child
	 * order.
	 */
	protected static <T> List<T> all(CCNode root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(CCNode node, Class<T> type, List<T> found) {
		if (type.isInstance(node))
			found.add(type.cast(node));
		for (CCNode child : node.getChildren())
			collect(child, type, found);
	}

	protected <T> T find(Class<T> type) {
		List<T> found = all(type);
		return found.isEmpty() ? null : found.get(0);
	}

	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (CCLabel label : all(CCLabel.class))
			texts.add(label.getString());
		return texts;
	}

	protected CCLabel label(String text) {
		for (CCLabel label : all(CCLabel.class)) {
			if (text.equals(label.getString()))
				return label;
		}
		// The failure lists every text on screen.
		throw new AssertionError("No label " + text + " in " + texts());
	}
}

/*
 * Checks the first run: a landscape window with three title buttons. Play on a fresh save shows
 * the story, and its tap starts level 1 against a green ant.
 */
package com.garvatec.jellybeanquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void titleShowsPlayHelpScoreAndPlayOnAFreshSaveTellsTheStoryThenStartsLevelOne() {
		// Width greater than height means landscape.
		CGSize s = CCDirector.sharedDirector().winSize();
		assertTrue(s.width > s.height);
		assertNotNull(find(GameTitle.class));
		List<CCMenuItemImage> buttons = all(CCMenuItemImage.class);
		assertEquals(3, buttons.size());

		tap(buttons.get(0));
		assertNotNull(find(StoryBoard.class));
		assertTrue(texts().contains("Once upon a time, in a dark forest there lived a Squishy "));

		// The story's tap sets start_level to 1 and opens the board.
		tapAt(240, 160);
		assertEquals(1, gV.start_level);
		assertNotNull(find(GameWorld.class));
		assertTrue(gV.board.enemies.get(0) instanceof antGreen);
	}
}

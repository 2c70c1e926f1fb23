/*
 * Walks the screens around the board: title, help, scores, a level's intro, the pause list of
 * levels, the story after the last level, and dragging the board. Each step is a tap at a window
 * point or on a found menu item. The result is read from labels or from which layer the running
 * scene holds.
 */
package com.garvatec.jellybeanquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class ScreensTest extends GameTestBase {
	private void titleButton(int i) {
		tap(all(CCMenuItemImage.class).get(i));
	}

	@Test
	public void helpShowsTwoPagesThenReturnsToTheTitle() {
		// The title buttons in order are play, help and scores.
		titleButton(1);
		HelpLayer help = find(HelpLayer.class);
		assertEquals(8, all(help, CCLabel.class).size());
		assertTrue(texts().contains("White arrows indicate your party members"));

		tapAt(240, 160);
		assertEquals(9, all(help, CCLabel.class).size());
		assertFalse(texts().contains("White arrows indicate your party members"));
		assertTrue(texts().contains("Find out the rest for yourself!"));

		tapAt(240, 160);
		assertNotNull(find(GameTitle.class));
	}

	@Test
	public void scoresShowEveryLevelInThreeColumnsThenBackReturns() {
		// Only levels 3 and 19 get scores, so the rest show 0.
		gV.sharedpref.edit().putInt("3", 1234).putInt("19", 77).commit();
		titleButton(2);
		assertNotNull(find(ScoreLayer.class));
		for (int level = 1; level <= 24; level++)
			label(level + ": ");
		// Eight levels make a column: 3, 11 and 19 share a row, 19 is furthest right, and 4 sits
		// below 3.
		CGPoint three = label("3: ").getParent().getPosition();
		assertEquals(three.y, label("11: ").getParent().getPosition().y, 0);
		assertEquals(three.y, label("19: ").getParent().getPosition().y, 0);
		assertTrue(label("19: ").getParent().getPosition().x > label("11: ").getParent().getPosition().x);
		assertTrue(label("4: ").getParent().getPosition().y < three.y);
		assertEquals(three.y, label("1234").getParent().getPosition().y, 0);
		assertEquals(label("19: ").getParent().getPosition().y, label("77").getParent().getPosition().y, 0);
		assertTrue(texts().contains("0"));

		// The back button is the first child of the score layer's fourth child.
		tap(find(ScoreLayer.class).getChildren().get(3).getChildren().get(0));
		assertNotNull(find(GameTitle.class));
	}

	@Test
	public void playWithASavedLevelShowsItsIntroThenItsBoard() {
		// Saved level 8 opens on its intro, which announces a boss.
		play(8);
		assertTrue(texts().containsAll(List.of("Level 8", "Red Menace", "BOSS FIGHT!", "TAP TO CONTINUE")));
		tapAt(240, 160);
		assertNotNull(find(GameWorld.class));
		assertEquals("Red Unicorn", gV.board.enemies.get(0).charname);
	}

	@Test
	public void pauseStopsTheClockAndListsTheLevelsToPickFrom() {
		gV.sharedpref.edit().putInt("8", 500).commit();
		play(25);
		tapAt(240, 160);
		List<CCMenuItemImage> buttons = all(CCMenuItemImage.class);
		// The turn is ended, then paused while the enemies act, so it is not the party's turn and
		// end_time stands still.
		tap(buttons.get(1));
		tap(buttons.get(0));
		assertTrue(gV.paused);
		Date stopped = gV.end_time;
		idle(3000);
		assertEquals(stopped, gV.end_time);
		assertFalse(gV.playerturn);

		LvlSelectView select = find(LvlSelectView.class);
		assertTrue(texts().containsAll(List.of("Story - Intro", "Level 1 - One On One - High Score: 0",
			"Level 8 - Red Menace - BOSS - High Score: 500")));
		assertFalse(texts().contains("Level 9 - Trap & Sheep - High Score: 0"));
		List<CCMenuItemImage> selectButtons = all(select, CCMenuItemImage.class);
		// The second button pages on: first the Intro and levels up to 8, then from level 9, then
		// a page with 24 and the Ending, then back to the first page.
		tap(selectButtons.get(1));
		assertTrue(texts().contains("Level 9 - Trap & Sheep - High Score: 0"));
		assertFalse(texts().contains("Story - Intro"));
		tap(selectButtons.get(1));
		assertTrue(texts().containsAll(List.of("Level 24 - A Bite - BOSS - High Score: 0", "Story - Ending")));
		tap(selectButtons.get(1));
		assertTrue(texts().contains("Story - Intro"));

		// The third button resumes: the list goes away, the clock and the enemy turn run on, and
		// turn 2 begins.
		tap(selectButtons.get(2));
		assertFalse(gV.paused);
		assertNull(find(LvlSelectView.class));
		idle(3000);
		assertTrue(gV.end_time.after(stopped));
		assertTrue(gV.playerturn);
		assertEquals(2, gV.turn);

		tap(buttons.get(0));
		tapText("Level 8 - Red Menace - BOSS - High Score: 500");
		assertTrue(texts().containsAll(List.of("Level 8", "Red Menace", "BOSS FIGHT!")));
		tapAt(240, 160);
		assertEquals("Red Unicorn", gV.board.enemies.get(0).charname);

		// On the level 8 board, the first image button opens the pause list again.
		tap(all(CCMenuItemImage.class).get(0));
		tapText("Story - Intro");
		assertTrue(texts().contains("Once upon a time, in a dark forest there lived a Squishy "));
	}

	@Test
	public void mainMenuOnThePauseListReturnsToTheTitle() {
		play(1);
		tapAt(240, 160);
		tap(all(CCMenuItemImage.class).get(0));
		// The first button of the pause list goes back to the title and clears the pause.
		tap(all(find(LvlSelectView.class), CCMenuItemImage.class).get(0));
		assertNotNull(find(GameTitle.class));
		assertFalse(gV.paused);
	}

	@Test
	public void winningLevel24EndsTheStoryWithCreditsThenPlayStartsAgain() {
		play(24);
		tapAt(240, 160);
		Characters dracula = gV.board.enemies.get(0);
		// This is tile 3,4, next to the bear's start on 2,4; pos[0] is set too so the move history
		// agrees.
		CGPoint nextToBear = CGPoint.ccp(3 * 32 + 16, 5 * 32 + 16);
		dracula.sprite.setPosition(nextToBear);
		dracula.pos.set(0, nextToBear);
		dracula.hp = 40;
		tapAt(nextToBear.x, nextToBear.y);
		assertTrue(texts().contains("Level 24: Squished"));

		tapAt(240, 160);
		StoryBoard story = find(StoryBoard.class);
		assertTrue(texts().contains("CONGRATULATIONS ! "));
		assertEquals(1, all(story, CCSprite.class).size() - all(story, CCLabel.class).size());

		tapAt(240, 160);
		assertTrue(texts().contains("Credit: "));
		assertFalse(texts().contains("CONGRATULATIONS ! "));

		tapAt(240, 160);
		assertNotNull(find(GameTitle.class));
		// After the credits, play starts over at level 1's intro.
		titleButton(0);
		assertTrue(texts().containsAll(List.of("Level 1", "One On One", "Direction pad to move", "Tap to select and attack")));
	}

	@Test
	public void dragOnTheBoardMovesTheBoard() {
		play(1);
		tapAt(240, 160);
		CGPoint before = gV.board.getPosition();
		// In window points with y up, the drag is +40 in x and -30 in y, and the board follows by
		// the same amounts.
		drag(300, 200, 340, 170);
		assertEquals(before.x + 40, gV.board.getPosition().x, 0.01);
		assertEquals(before.y - 30, gV.board.getPosition().y, 0.01);
	}
}

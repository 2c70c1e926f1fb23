/*
 * Drives the chosen character with presses on the direction pad and checks its tile and remaining
 * moves.
 */
package com.garvatec.jellybeanquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class SneakyJoystickTest extends GameTestBase {
	private void startLevel(int saved) {
		play(saved);
		tapAt(240, 160);
	}

	private CGPoint chosenTile() {
		return GameUtils.gUtils().positionToTile(gV.board.chosen.sprite.getPosition());
	}

	@Test
	public void aTapChoosesThePandaWhereItStartsAndAPressOnAnArmStepsItOneTileAndBack() {
		startLevel(3);
		assertTrue(texts().contains("sqBear"));
		// This window point is on the panda's start tile 2,2 on level 3.
		tapAt(80, 240);
		assertEquals("Sleepy Panda", gV.board.chosen.charname);
		assertTrue(texts().contains("MV       2"));

		// Near the pad's centre nothing moves; 140 is far enough right for a step.
		press(100, 80);
		assertEquals(2, chosenTile().x, 0);

		press(140, 80);
		assertEquals(3, chosenTile().x, 0);
		assertEquals(2, chosenTile().y, 0);
		assertTrue(texts().contains("MV       1"));

		// Stepping back gives the move back.
		press(20, 80);
		assertEquals(2, chosenTile().x, 0);
		assertTrue(texts().contains("MV       2"));

		// Up and right together move one tile diagonally.
		press(140, 140);
		assertEquals(3, chosenTile().x, 0);
		assertEquals(1, chosenTile().y, 0);
	}

	@Test
	public void padDoesNotPushPastTheMapEdge() {
		startLevel(4);
		press(0, 80);
		assertEquals(0, chosenTile().x, 0);
		assertTrue(texts().contains("MV       1"));

		// A push against the edge leaves the tile and the moves as they were.
		press(0, 80);
		assertEquals(0, chosenTile().x, 0);
		assertTrue(texts().contains("MV       1"));
	}
}

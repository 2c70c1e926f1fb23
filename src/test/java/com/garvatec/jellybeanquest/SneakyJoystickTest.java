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

	private CGPoint bearTile() {
		return GameUtils.gUtils().positionToTile(gV.board.chosen.sprite.getPosition());
	}

	@Test
	public void padStepsTheChosenOneTileAndBackAndGivesTheMoveBack() {
		startLevel(1);
		assertEquals("Squishy Bear", gV.board.chosen.charname);
		assertTrue(texts().contains("MV       2"));

		press(150, 80);
		assertEquals(2, bearTile().x, 0);

		press(160, 80);
		assertEquals(3, bearTile().x, 0);
		assertEquals(5, bearTile().y, 0);
		assertTrue(texts().contains("MV       1"));

		press(0, 80);
		assertEquals(2, bearTile().x, 0);
		assertTrue(texts().contains("MV       2"));
	}

	@Test
	public void padDoesNotPushPastTheMapEdge() {
		startLevel(4);
		press(0, 80);
		assertEquals(0, bearTile().x, 0);
		assertTrue(texts().contains("MV       1"));

		press(0, 80);
		assertEquals(0, bearTile().x, 0);
		assertTrue(texts().contains("MV       1"));
	}
}

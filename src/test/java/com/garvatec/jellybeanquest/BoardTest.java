/*
 * Plays levels as a player would and checks the results on characters, labels and saved
 * preferences. Input comes as taps on tiles, presses on the direction pad and the end-turn button.
 * Each scenario reaches a board through board and places characters with place, so it starts from
 * known tiles. Tiles are col,row with row 0 at the top, and tileOf reads them back from sprite
 * positions.
 */
package com.garvatec.jellybeanquest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class BoardTest extends GameTestBase {
	private void pushRight() {
		press(160, 80);
	}

	/**
	 * The second image button ends the turn, and ten seconds of idling is long enough here for the
	 * enemies to act and the party's turn to return.
	 */
	private void endTurn() {
		tap(all(CCMenuItemImage.class).get(1));
		assertTrue(texts().contains("Enemy Turn"));
		idle(10000);
	}

	@Test
	public void tapSelectsAPartyMemberOrShowsAnEnemy() {
		GameBoard board = board(7);
		Characters panda = first("slPanda");
		tapTile(7, 4);
		assertSame(panda, board.chosen);
		CGPoint arrow = panda.arrow.getPosition();
		assertEquals(panda.sprite.getPosition().x, arrow.x, 0);
		assertTrue(arrow.y >= panda.sprite.getPosition().y + 31 && arrow.y <= panda.sprite.getPosition().y + 41);
		assertTrue(texts().containsAll(List.of("Sleepy Panda", " HP  150/150", "MV       2", "ATK    30", "RG  3")));

		Characters ant = board.enemies.get(1);
		tapTile(11, 5);
		assertSame(ant, board.chosen);
		assertTrue(texts().containsAll(List.of("Green Ant", " HP  45/45", "VI  2")));
		assertEquals(45, ant.hp, 0);
	}

	@Test
	public void attackHitsInLineAndInRangeKillsAndEndsTheTurn() {
		GameBoard board = board(7);
		Characters scout = first("scout");
		tapTile(7, 1);
		assertEquals(100, scout.hp, 0);
		// Before the panda at 7,4 is chosen, a tap on the scout does nothing to it. After that the
		// panda, three rows away and within its RG of 3, hits for its ATK of 30.
		tapTile(7, 4);
		tapTile(7, 1);
		assertEquals(70, scout.hp, 0);
		assertEquals("-30", board.dmgLabel.getString());
		assertTrue(gV.playerturn);

		// Once the bear attacks, both of level 7's party members have used their attack. The ant
		// is moved beside the bear at 7,5 and given 40 HP, so the hit kills it.
		tapTile(7, 5);
		Characters ant = board.enemies.get(1);
		place(ant, 8, 5);
		ant.hp = 40;
		tapTile(8, 5);
		assertFalse(board.enemies.contains(ant));
		assertFalse(board.charlist.contains(ant));
		assertFalse(gV.playerturn);
		assertTrue(texts().contains("Enemy Turn"));
	}

	@Test
	public void trapsExitWarpsSheepRocksAndTreesOnTheWay() {
		GameBoard board = board(3);
		Characters bear = board.chosen;
		// Pushing right from 5,4 bumps the trap at 6,4: the bear stays put at 100 HP, and only two
		// of the level's three traps remain.
		place(bear, 5, 4);
		pushRight();
		assertEquals(100, bear.hp, 0);
		assertEquals(5, tileOf(bear).x, 0);
		assertEquals(2, board.charlist.stream().filter(c -> c instanceof Trap).count());
		place(bear, 12, 5);
		pushRight();
		assertTrue(texts().contains("Level 3: Squished"));

		board = board(4);
		bear = board.chosen;
		place(bear, 4, 5);
		// The warp at 5,5 sends the bear on to 10,5, one tile past the other warp at 9,5.
		pushRight();
		assertEquals(CGPoint.ccp(10, 5).x, tileOf(bear).x, 0);
		assertEquals(5, tileOf(bear).y, 0);
		Characters panda = first("slPanda");
		place(panda, 5, 4);
		tapTile(5, 4);
		// This downward press aims at the warp at 5,5, and the panda stays on 5,4 while the bear
		// stands at 10,5.
		press(80, 0);
		assertEquals(4, tileOf(panda).y, 0);
		assertEquals(5, tileOf(panda).x, 0);
		place(panda, 6, 3);
		pushRight();
		assertEquals(6, tileOf(panda).x, 0);

		board = board(5);
		bear = board.chosen;
		place(bear, 6, 2);
		bear.hp = 90;
		// Attacking the sheep beside the bear raises its HP from 90 to 140 and removes the sheep.
		tapTile(7, 2);
		assertEquals(140, bear.hp, 0);
		assertTrue(first("Sheep") == null);

		board = board(20);
		bear = board.chosen;
		place(bear, 5, 3);
		pushRight();
		assertEquals(5, tileOf(bear).x, 0);
	}

	@Test
	public void endTurnLetsEnemiesCloseInAndHitThenGivesThePartyItsTurn() {
		GameBoard board = board(1);
		Characters bear = board.chosen;
		Characters ant = first("antGreen");
		place(bear, 10, 4);
		endTurn();
		assertEquals(11, tileOf(ant).x, 0);
		assertEquals(130, bear.hp, 0);
		assertTrue(gV.playerturn);
		assertTrue(texts().containsAll(List.of("Player Turn", "Turn: 2", "MV       2")));
		assertEquals(1, bear.atkLeft);
		assertEquals(1, bear.pos.size());
	}

	@Test
	public void bossesUseTheirSpecials() {
		GameBoard board = board(8);
		Characters bear = board.chosen;
		place(bear, 8, 5);
		endTurn();
		assertEquals(100, bear.hp, 0);
		assertSame(bear, board.chosen);

		board = board(8);
		bear = board.chosen;
		place(bear, 8, 5);
		// With the unicorn able to attack, the bear ends the enemy turn at 100 HP; with its
		// attacks at 0 it keeps 150, so the 50 comes from the unicorn.
		first("Unicorn").atkLeft = 0;
		endTurn();
		assertEquals(150, bear.hp, 0);
		assertTrue(gV.playerturn);

		board = board(14);
		int enemies = board.enemies.size();
		endTurn();
		assertEquals(enemies + 1, board.enemies.size());
		assertEquals("Minion", board.enemies.get(enemies).charname);

		board = board(19);
		bear = board.chosen;
		// Level 19's zombie bear freezes the bear: the sprite changes, there are no attacks, and a
		// tap leaves the zombie's 300 HP alone. The bear thaws only after the second enemy turn
		// that follows.
		place(bear, 10, 5);
		endTurn();
		assertEquals("squishyBearFrozen.png", bear.spriteimg);
		assertFalse(bear.can_atk());
		CGPoint zombie = tileOf(first("ZombieBear"));
		tapTile((int) zombie.x, (int) zombie.y);
		assertEquals(300, first("ZombieBear").hp, 0);
		endTurn();
		assertFalse(bear.can_atk());
		endTurn();
		assertEquals("squishyBear.png", bear.spriteimg);
		assertTrue(bear.can_atk());

		board = board(24);
		Characters dracula = first("Dracula");
		endTurn();
		assertTrue(board.enemies.get(board.enemies.size() - 1) instanceof killerRabbit);
		endTurn();
		// Column and row are packed as col*10+row, so 12,5 is 125; Dracula must have left his
		// start tile.
		assertNotEquals(CGPoint.ccp(12, 5).x * 10 + 5, tileOf(dracula).x * 10 + tileOf(dracula).y, 0);
	}

	@Test
	public void healthBarsTurnFromGreenToRedAsHealthDrops() {
		GameBoard board = board(1);
		List<Object[]> colours = new ArrayList<Object[]>();
		// A GL10 built as a dynamic proxy records only the arguments of each glColor4f call and
		// returns null for every call.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glColor4f"))
				colours.add(args);
			return null;
		});
		board.chosen.hp = 15;
		board.draw(gl);
		assertArrayEquals(new Object[] { 235 / 255f, 75 / 255f, 0f, 1f }, colours.get(0));
		assertArrayEquals(new Object[] { 55 / 255f, 1f, 0f, 1f }, colours.get(1));
	}

	@Test
	public void winningSavesProgressAndABetterHighScore() {
		// A stored 99999 for level 1 is higher than this win scores, so it must come through
		// unchanged.
		gV.sharedpref.edit().putInt("1", 99999).commit();
		play(1);
		tapAt(240, 160);
		GameBoard board = gV.board;
		Characters ant = first("antGreen");
		place(board.chosen, 6, 4);
		place(ant, 7, 4);
		ant.hp = 40;
		tapTile(7, 4);
		assertTrue(texts().contains("Level 1: Squished"));
		assertFalse(texts().contains("NEW High Score"));
		assertEquals(99999, gV.sharedpref.getInt("1", 0));
		assertEquals(2, gV.sharedpref.getInt("saved_level", 0));
		tapAt(240, 160);
		assertTrue(texts().contains("Level 2"));

		gV.sharedpref.edit().putInt("1", 5).commit();
		board = board(1);
		ant = first("antGreen");
		place(board.chosen, 6, 4);
		place(ant, 7, 4);
		ant.hp = 40;
		tapTile(7, 4);
		assertTrue(texts().contains("NEW High Score"));
		assertTrue(texts().contains("Score: " + gV.sharedpref.getInt("1", 0)));
	}

	@Test
	public void losingThePartyFailsTheLevelAndReplaysIt() {
		GameBoard board = board(1);
		place(board.chosen, 10, 4);
		// Level 1's party is the bear alone, so at 10 HP beside the ant it dies on the enemy turn.
		board.chosen.hp = 10;
		endTurn();
		assertTrue(texts().contains("Level 1: Failed"));
		tapAt(240, 160);
		assertTrue(texts().contains("Level 1"));
	}
}

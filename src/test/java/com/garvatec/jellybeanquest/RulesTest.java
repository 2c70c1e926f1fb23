/*
 * Reaches a level's board, then calls the rule methods of the shared GameView and GameAI directly
 * and checks the GameWorld.Flags ordinals they return. The rules covered are attacks by the chosen
 * character, counter-hits, scoring, the end-of-game check, removal of the dead, enemy collision
 * checks and enemy turns.
 */
package com.garvatec.jellybeanquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.cocos2d.menus.CCMenuItemImage;
import org.junit.Test;

public class RulesTest extends GameTestBase {
	private static int flag(GameWorld.Flags f) {
		return f.ordinal();
	}

	private int attack(Characters target) {
		// Only the target's position is passed; these tests rely on board.chosen being the
		// attacker.
		return gV.can_atk(target.sprite.getPosition());
	}

	@Test
	public void canAtkHitsOnlyAnEnemyInLineInRangeWithAnAttackLeft() {
		GameBoard board = board(7);
		Characters bear = board.chosen;
		Characters panda = first("slPanda");
		Characters ant = board.enemies.get(1);
		// With the bear at 9,4, a diagonal ant and an ant two tiles away are both out of reach. A
		// party member gives FRIENDLY, and with no attack left nothing happens even in reach.
		place(bear, 9, 4);
		place(ant, 10, 5);
		assertEquals(flag(GameWorld.Flags.SAFE), attack(ant));
		place(ant, 11, 4);
		assertEquals(flag(GameWorld.Flags.SAFE), attack(ant));
		place(panda, 8, 4);
		assertEquals(flag(GameWorld.Flags.FRIENDLY), attack(panda));
		place(ant, 10, 4);
		bear.atkLeft = 0;
		assertEquals(flag(GameWorld.Flags.SAFE), attack(ant));
		assertEquals(45, ant.hp, 0);

		bear.atkLeft = 1;
		// In reach with one attack left, the bear hits for 40, taking the ant from 45 to 5, and
		// uses the attack up.
		assertEquals(flag(GameWorld.Flags.ENEMYHIT), attack(ant));
		assertEquals(5, ant.hp, 0);
		assertEquals(0, bear.atkLeft);
	}

	@Test
	public void anAttackerKilledByACounterHitHandsTheTurnToTheBear() {
		GameBoard board = board(9);
		Characters bear = board.chosen;
		Characters panda = first("slPanda");
		board.chosen = panda;
		place(panda, 7, 5);
		// At 30 HP the panda dies from the trap's counter-hit, and the choice passes to the bear.
		panda.hp = 30;
		assertEquals(flag(GameWorld.Flags.ENEMYHIT), attack(first("Trap")));
		assertFalse(board.party.contains(panda));
		assertFalse(panda.arrow.getVisible());
		assertSame(bear, board.chosen);

		// Without the little bears the bear is the last member, so its death by counter-hit gives
		// GAMEOVER.
		board.party.remove(first("littleBears"));
		place(bear, 9, 3);
		bear.hp = 50;
		assertEquals(flag(GameWorld.Flags.GAMEOVER), attack(first("Trap")));
		assertEquals(flag(GameWorld.Flags.GAMEOVER), gV.win);
	}

	@Test
	public void scoreCountsTimeTurnsSheepTheBearSurvivorsAndEnemies() {
		GameBoard board = board(9);
		gV.start_time = new Date(0);
		gV.end_time = new Date(150 * 1000);
		gV.turn = 10;
		// 20000 - 2000 - 1000, +1000 sheep, -5000 bear, +300 survivors, -1000 two enemies
		assertEquals(12300, gV.calculateScore());
		board.enemies.clear();
		assertEquals(13800, gV.calculateScore());
		gV.turn = 1000;
		assertEquals(0, gV.calculateScore());
	}

	@Test
	public void endgameWaitsForTheExitElseWinsOrLoses() {
		GameBoard board = board(3);
		// Level 3 has an exit, so having no enemies left is not yet a win.
		board.enemies.clear();
		assertEquals(flag(GameWorld.Flags.CONTINUE), gV.check_endgame());

		board = board(1);
		board.party.clear();
		assertEquals(flag(GameWorld.Flags.GAMEOVER), gV.check_endgame());
		idle(50);
		assertTrue(texts().contains("Level 1: Failed"));

		board = board(1);
		board.enemies.clear();
		assertEquals(flag(GameWorld.Flags.VICTORY), gV.check_endgame());
		idle(50);
		assertTrue(texts().contains("Level 1: Squished"));
	}

	@Test
	public void removekilledDropsTheDeadAndADeadBossWins() {
		GameBoard board = board(5);
		Characters bear = board.chosen;
		Characters sheep = first("Sheep");
		Characters ant = first("antGreen");
		bear.hp = 0;
		sheep.hp = 0;
		ant.hp = 0;
		gV.removekilled();
		assertFalse(board.party.contains(bear) || board.charlist.contains(bear));
		assertFalse(bear.arrow.getVisible());
		assertFalse(board.charlist.contains(sheep) || board.enemies.contains(ant) || board.charlist.contains(ant));
		assertEquals(flag(GameWorld.Flags.CONTINUE), gV.win);

		board = board(13);
		// Level 13's first enemy is its boss, and its death wins though two enemies remain.
		board.enemies.get(0).hp = 0;
		gV.removekilled();
		assertEquals(flag(GameWorld.Flags.VICTORY), gV.win);
		assertEquals(2, board.enemies.size());
	}

	@Test
	public void enemiesCollideOnlyOnFreeTilesInsideTheMap() {
		GameBoard board = board(5);
		GameAI ai = GameAI.gAI();
		// From the enemies' side, off the map or onto the sheep at 7,2 gives OOB, another enemy
		// gives FRIENDLY, the bear gives ENEMYHIT and an empty tile gives SAFE.
		assertEquals(flag(GameWorld.Flags.OOB), ai.will_collide(tile(-1, 3)));
		assertEquals(flag(GameWorld.Flags.FRIENDLY), ai.will_collide(tile(10, 4)));
		assertEquals(flag(GameWorld.Flags.ENEMYHIT), ai.will_collide(tile(2, 4)));
		assertEquals(flag(GameWorld.Flags.OOB), ai.will_collide(tile(7, 2)));
		assertEquals(flag(GameWorld.Flags.SAFE), ai.will_collide(tile(7, 3)));
		assertNotNull(board);
	}

	@Test
	public void enemyTurnIgnoresAHiddenPartyHitsTheWeakestAndRangersStepBack() {
		GameBoard board = board(2);
		// With the bear far off, the green ant stays in column 11 and the bear keeps 150 HP.
		tap(all(CCMenuItemImage.class).get(1));
		idle(5000);
		assertEquals(11, tileOf(first("antGreen")).x, 0);
		assertEquals(150, board.chosen.hp, 0);

		board = board(7);
		Characters bear = board.chosen;
		Characters panda = first("slPanda");
		Characters ant = board.enemies.get(1);
		place(bear, 10, 6);
		place(panda, 12, 6);
		panda.hp = 60;
		// The ant between the two hits the panda, which has less HP, taking it from 60 to 40, and
		// leaves the bear alone.
		place(ant, 11, 6);
		tap(all(CCMenuItemImage.class).get(1));
		idle(8000);
		assertEquals(150, bear.hp, 0);
		assertEquals(40, panda.hp, 0);

		board = board(6);
		Characters ranger = first("ranger");
		bear = board.chosen;
		place(bear, 10, 2);
		tap(all(CCMenuItemImage.class).get(1));
		idle(8000);
		// Beside the bear, the ranger hits it down to 135 and ends a tile further off, on 12.
		assertEquals(12, tileOf(ranger).x, 0);
		assertEquals(135, bear.hp, 0);
	}
}

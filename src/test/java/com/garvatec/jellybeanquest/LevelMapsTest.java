/*
 * Builds all 24 levels through their intros and checks each board against a text table. The table
 * gives which object types stand on which tiles. The test also checks each object's display name,
 * that there is a party, enemies and a chosen character, and how many bosses are among the
 * enemies. Both lists are compared sorted, so the order of the board's character list does not
 * matter.
 */
package com.garvatec.jellybeanquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class LevelMapsTest extends GameTestBase {
	/**
	 * This is the shared start of the levels that open with the bear, panda and little bears on
	 * the same tiles; its trailing space joins it to the rest.
	 */
	private static final String P3 = "sqBear 2,4 slPanda 2,2 littleBears 3,3 ";
	/** ../shared/levels.md: class col,row; a row range a-b stands for one object a tile. */
	private static final String[] LEVELS = {
		"sqBear 2,4 antGreen 12,4",
		"sqBear 2,4 antGreen 11,3 antBlue 12,7",
		"sqBear 2,4 slPanda 2,2 Trap 6,4 Trap 6,6 Trap 9,5 Exit 13,5 antGreen 10,2 antOrange 10,8",
		"sqBear 1,4 slPanda 1,2 littleBears 2,3 Tree 7,0-9 Warp 5,5 Warp 9,5 antGreen 12,3 antGreen 12,7",
		"sqBear 2,4 littleBears 2,2 slPanda 12,5 Sheep 7,2 soldier 10,4 antGreen 10,7",
		"sqBear 2,4 slPanda 2,2 Trap 5,3 Trap 5,7 Trap 8,5 ranger 11,2 ranger 11,8 Exit 14,5",
		"sqBear 7,5 slPanda 7,4 antGreen 3,4 antGreen 11,5 scout 7,1 bat 7,8",
		P3 + "Unicorn 12,5 antGreen 10,3",
		P3 + "Trap 6,5 Trap 8,3 Sheep 8,7 antOrange 11,4 soldier 12,6",
		P3 + "Sheep 7,5 antGreen 11,2 antBlue 12,4 antOrange 12,6 antGreen 11,8",
		"sqBear 2,4 littleBears 2,2 slPanda 12,5 Sheep 6,5 bat 10,3 soldier 10,7 ranger 13,2",
		P3 + "bat 10,2 scout 11,4 soldier 11,6 ranger 13,5 antBlue 10,8",
		"sqBear 2,4 slPanda 12,2 littleBears 12,8 soldier 7,5 antGreen 7,2 antGreen 7,8",
		P3 + "Queen 12,5 antGreen 10,4 antGreen 10,6",
		"sqBear 1,4 slPanda 1,2 littleBears 2,3 Warp 4,2 Warp 10,7 Warp 4,7 Warp 10,2 scout 13,3 scout 13,7 killerRabbit 12,5",
		P3 + "antBlue 11,3 antOrange 11,4 antGreen 11,5 soldier 11,6",
		"sqBear 7,4 slPanda 6,5 littleBears 8,5 ranger 1,1 bat 13,1 antOrange 5,9 scout 14,9",
		"sqBear 7,5 slPanda 6,5 littleBears 8,5 antGreen 7,2 antGreen 7,8 bat 4,4 soldier 10,5 antBlue 10,2 antOrange 5,8",
		P3 + "ZombieBear 12,5 antGreen 10,3",
		P3 + "Rock 6,3 Rock 6,7 Rock 9,4 Rock 9,6 Sheep 7,5 antOrange 12,3 bat 12,7 ranger 13,5",
		"sqBear 1,1 slPanda 2,1 littleBears 1,2 Tree 4,3-9 Tree 9,0-6 Exit 13,8 killerRabbit 6,1 scout 11,3 killerRabbit 12,7",
		P3 + "Warp 5,2 Warp 12,8 Exit 14,5 soldier 10,4 antBlue 10,6 ranger 13,2",
		P3 + "Sheep 6,2 Sheep 6,8 Sheep 9,3 Sheep 9,7 antOrange 12,4 antOrange 12,6 bat 13,2 killerRabbit 13,8",
		P3 + "Dracula 12,5 bat 10,3 bat 10,7",
	};

	/**
	 * Pairs of class simple name and display name, each closed by a comma, so a lookup of
	 * "type=name," matches a whole entry only, such as "antGreen=Green Ant,".
	 */
	private static final String NAMES = "sqBear=sqBear,slPanda=Sleepy Panda,littleBears=Little Bears,antGreen=Green Ant,"
		+ "antBlue=Blue Ant,antOrange=Orange Ant,bat=Bat,ranger=Angry Squirrel,scout=Will-o-Wisp,soldier=Scary Tree,"
		+ "killerRabbit=Killer Rabbit,Unicorn=Red Unicorn,Queen=Queen Ant,ZombieBear=Zombie Bear,Dracula=Dracula,Trap=Trap,"
		+ "Exit=Exit,Warp=Warp,Sheep=Sheep,Rock=Rock,Tree=Tree,";

	private static List<String> expected(String level) {
		List<String> objects = new ArrayList<String>();
		String[] words = level.split(" ");
		for (int i = 0; i < words.length; i += 2) {
			// Splitting on comma or dash gives col,row or col,first,last. "Tree 7,0-9" gives 7, 0
			// and 9 and so ten entries, Tree 7,0 to Tree 7,9, while "antGreen 12,4" gives one.
			String[] tile = words[i + 1].split("[,-]");
			int last = tile.length == 3 ? Integer.parseInt(tile[2]) : Integer.parseInt(tile[1]);
			for (int row = Integer.parseInt(tile[1]); row <= last; row++)
				objects.add(words[i] + " " + tile[0] + "," + row);
		}
		Collections.sort(objects);
		return objects;
	}

	@Test
	public void everyLevelBuildsItsBoardAsTheTableLaysItOut() {
		List<Integer> bossLevels = Arrays.asList(8, 13, 14, 19, 24);
		// Levels run from 1 to 24 while LEVELS is zero-based.
		for (int level = 1; level <= 24; level++) {
			GameBoard board = board(level);

			List<String> objects = new ArrayList<String>();
			int bosses = 0;
			for (Characters c : board.charlist) {
				CGPoint tile = tileOf(c);
				String type = c.getClass().getSimpleName();
				objects.add(type + " " + (int) tile.x + "," + (int) tile.y);
				// Level 13's soldier is named Leader, not by its type's display name.
				boolean leader = level == 13 && type.equals("soldier");
				assertTrue(c.charname, leader ? c.charname.equals("Leader") : NAMES.contains(type + "=" + c.charname + ","));
				// Only enemies count. Level 13 lists no boss class, so one of its listed enemies
				// must hold the boss status.
				if (c.status == GameWorld.Status.BOSS.ordinal() && board.enemies.contains(c))
					bosses++;
			}
			Collections.sort(objects);
			assertEquals("level " + level, expected(LEVELS[level - 1]), objects);
			assertFalse(board.party.isEmpty());
			assertFalse(board.enemies.isEmpty());
			assertNotNull(board.chosen);
			assertEquals("level " + level, bossLevels.contains(level) ? 1 : 0, bosses);
		}
	}
}

/*
 * Plain data for a character's special move: its type name, range, damage and score values.
 */
package com.garvatec.jellybeanquest;

class SpecialMove {
	public String type;
	public int range;
	public int dmg;
	public int score;
	public int specialscore;
}

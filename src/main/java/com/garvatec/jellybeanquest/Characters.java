/*
 * Holds a board unit's stats, sprite and per-turn path. initNamePos sets defaults that subclasses
 * override after calling super. pos starts as the unit's position, and can_move limits its size by
 * move. clear_moves resets pos to the sprite's position and restores atkLeft from atkNum. on_hurt
 * lowers hp, keeps it within 0 to hp_max and records where the attack came from.
 */
package com.garvatec.jellybeanquest;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

class Characters {
	public String charname;
	public String spriteimg;
	
	public CCSprite sprite;
	
	
	/**
	 * The first entry is the start position; can_move compares the list's size with move + 1.
	 */
	public ArrayList<CGPoint> pos;
	public int done;
	
	
	public ArrayList<CGPoint> body;
	public float hp_max;
	public float hp;
	public float mp;
	public int exp;
	public int lvl;
	public int defense;
	public int atk;
	public int atkNum;
	public int atkLeft;
	public int atk_range;
	public int status;
	public int move;
	public boolean atked;
	public GameWorld.Alignment align;
	public int climb;
	public int vision;
	public ArrayList<SpecialMove> special;
	public boolean show;
	public float morale;
	public CGPoint atker_pos;
	public Characters atked_obj;
	public CCSprite arrow;
	
	/**
	 * Returns this so subclasses can chain it through super. sprite stays unset here, and
	 * clear_moves reads it.
	 */
	public Characters initNamePos(String inName, CGPoint inPos) {
		this.charname = inName;
		this.pos = new ArrayList<CGPoint>();
		this.pos.add(inPos);
		this.hp_max = 100;
		this.hp = 100;
		this.mp = 100;
		this.exp = 0;
		this.lvl = 1;
		this.defense = 1;
		this.atk = 1;
		this.atkNum = 1;
		this.atkLeft = 1;
		this.atk_range = 1;
		this.status = GameWorld.Status.NONE.ordinal();
		this.move = 1;
		this.align = GameWorld.Alignment.neutral;
		this.climb = 1;
		this.done = 0;
		this.atked = false;
		this.vision = 1;
		this.morale = 100;
		this.atker_pos = CGPoint.ccp(0,0);
		this.atked_obj = null;
		this.body = null;
		this.special = null;
		this.show = false;
		return this;
	}
	
	/**
	 * Always returns 0. The upper clamp covers negative dmg, which heals: hp 90, hp_max 100 and
	 * dmg -20 give 110, clamped to 100.
	 */
	public int on_hurt(int dmg, CGPoint atk_pos){
		hp-=dmg;
		this.atker_pos = atk_pos;
		
		if (hp<=0)
			hp=0;
		if (hp>hp_max)
			hp = hp_max;
		
		return 0;
	}
	
	public float get_health(){
		
		if (hp<=0){
			hp=0;
			return hp;
		}
		else{
			return hp;
		}
	}
	
	/**
	 * Also stores the answer in atked, which is true when no attacks are left.
	 */
	public boolean can_atk(){
		if(atkLeft<=0){
			atked = true;
			return false;
		}
		else
			atked = false;
		return true;
	}
	public boolean can_move(){
		// With move 1, pos may hold only the start point. That allows one more entry, and only
		// while attacks remain.
		if ((pos.size() < (move + 1)) && can_atk())
			return true;
		return false;
	}
	/**
	 * sprite must already be set, since pos restarts from its current position.
	 */
	public void clear_moves(){
		this.atked = false;
		this.atkLeft = this.atkNum;
		this.pos.clear();
		this.pos.add(sprite.getPosition());
		atker_pos = CGPoint.ccp(0,0);
	}
}

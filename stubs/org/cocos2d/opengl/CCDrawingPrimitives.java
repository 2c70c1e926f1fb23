// Plain stand-in of the cocos2d-android engine's CCDrawingPrimitives, written from this game's calls: it draws nothing.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

public class CCDrawingPrimitives {
	/**
	 * Draws nothing here, unlike the engine.
	 */
	public static void ccDrawLine(GL10 gl, CGPoint origin, CGPoint destination) {
	}
}

// Plain stand-in of the cocos2d-android engine's CCTMXObjectGroup, written from this game's calls: it draws nothing.
package org.cocos2d.layers;

import java.util.ArrayList;
import java.util.HashMap;

public class CCTMXObjectGroup {
	/** One map of attributes and properties for each object. */
	public ArrayList<HashMap<String, String>> objects = new ArrayList<HashMap<String, String>>();
}

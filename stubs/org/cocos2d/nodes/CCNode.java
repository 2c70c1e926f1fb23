// Plain stand-in of the cocos2d-android engine's CCNode, written from this game's calls: it draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Scene graph node: children ordered by z, a position placed by the anchor point and scale,
 * actions and scheduled selectors that the director steps while the node is in the running scene.
 */
public class CCNode {
	protected CGPoint position = CGPoint.ccp(0, 0);
	protected CGPoint anchorPoint = CGPoint.ccp(0, 0);
	/** False for layers and scenes: their anchor point only centres scaling. */
	protected boolean isRelativeAnchorPoint = true;
	protected CGSize contentSize = CGSize.make(0, 0);
	protected float scale = 1;
	protected float rotation = 0;
	protected boolean visible = true;
	private int tag = -1;
	private int zOrder = 0;
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final ArrayList<String> selectors = new ArrayList<String>();
	private boolean isRunning = false;

	/** Calls the public method of that name and arity on target, as the engine's selectors do. */
	public static void perform(Object target, String selector, Object... args) {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(selector) && m.getParameterTypes().length == args.length) {
				try {
					m.setAccessible(true);
					m.invoke(target, args);
					return;
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new RuntimeException("No selector " + selector + " on " + target.getClass().getName());
	}

	public void addChild(CCNode child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(CCNode child, int z, int aTag) {
		child.zOrder = z;
		child.tag = aTag;
		child.parent = this;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		if (isRunning)
			child.onEnter();
	}

	public void removeChild(int aTag, boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			if (child.tag == aTag) {
				detach(child, cleanup);
				return;
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			detach(child, cleanup);
	}

	private void detach(CCNode child, boolean cleanup) {
		if (child.isRunning)
			child.onExit();
		if (cleanup)
			child.cleanup();
		children.remove(child);
		child.parent = null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		isRunning = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onExit() {
		isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	/** Drops the actions and schedules of this node and its children. */
	public void cleanup() {
		actions.clear();
		selectors.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	public boolean isRunning() {
		return isRunning;
	}

	/** One frame: scheduled selectors, then actions, then the children. */
	void update(float dt) {
		for (String selector : new ArrayList<String>(selectors)) {
			if (isRunning && selectors.contains(selector))
				perform(this, selector, dt);
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (isRunning && actions.contains(action)) {
				action.step(dt);
				if (action.isDone())
					actions.remove(action);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children)) {
			if (child.isRunning)
				child.update(dt);
		}
	}

	public CCAction runAction(CCAction action) {
		// The action goes on this node's own list, and update steps it. The engine instead hands
		// it to its shared action manager, which the scheduler steps.
		actions.add(action);
		action.start(this);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		selectors.add(selector);
	}

	public void draw(GL10 gl) {
	}

	public void setPosition(CGPoint pnt) {
		position = CGPoint.ccp(pnt.x, pnt.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(CGPoint pnt) {
		anchorPoint = CGPoint.ccp(pnt.x, pnt.y);
	}

	public void setContentSize(CGSize size) {
		contentSize = CGSize.make(size.width, size.height);
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setScale(float s) {
		scale = s;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	/**
	 * Only anchor point, scale and position are applied here, and so in both conversions rotation
	 * is left out, unlike the engine, whose node-to-parent transform also rotates the node.
	 */
	private CGPoint toParent(CGPoint p) {
		float ax = anchorPoint.x * contentSize.width;
		float ay = anchorPoint.y * contentSize.height;
		float x = position.x + scale * (p.x - ax);
		float y = position.y + scale * (p.y - ay);
		if (!isRelativeAnchorPoint)
			return CGPoint.ccp(x + ax, y + ay);
		return CGPoint.ccp(x, y);
	}

	private CGPoint fromParent(CGPoint p) {
		float ax = anchorPoint.x * contentSize.width;
		float ay = anchorPoint.y * contentSize.height;
		float x = p.x - position.x;
		float y = p.y - position.y;
		if (!isRelativeAnchorPoint) {
			x -= ax;
			y -= ay;
		}
		return CGPoint.ccp(x / scale + ax, y / scale + ay);
	}

	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = CGPoint.ccp(x, y);
		for (CCNode node = this; node != null; node = node.parent)
			p = node.toParent(p);
		return p;
	}

	public CGPoint convertToNodeSpace(CGPoint worldPoint) {
		CGPoint p = parent == null ? worldPoint : parent.convertToNodeSpace(worldPoint);
		return fromParent(p);
	}
}

// Plain stand-in of the cocos2d-android engine's CCTouchDispatcher, written from this game's calls: it draws nothing.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;

/**
 * Hands one touch at a time to the layers. Targeted delegates go first, lower priority first: one
 * that returns true from ccTouchesBegan claims the touch and gets its moves and end, and if it
 * swallows, the touch goes no further, to its end. Standard delegates get the touches nobody swallowed.
 */
public class CCTouchDispatcher {
	private static CCTouchDispatcher sharedDispatcher_;

	private static class Handler {
		CCLayer delegate;
		int priority;
		boolean swallows;
	}

	private final ArrayList<Handler> targetedHandlers = new ArrayList<Handler>();
	private final ArrayList<Handler> standardHandlers = new ArrayList<Handler>();
	private final ArrayList<Handler> claimed = new ArrayList<Handler>();

	public static CCTouchDispatcher sharedDispatcher() {
		if (sharedDispatcher_ == null)
			sharedDispatcher_ = new CCTouchDispatcher();
		return sharedDispatcher_;
	}

	public void addDelegate(CCLayer delegate, int priority) {
		add(standardHandlers, delegate, priority, false);
	}

	public void addTargetedDelegate(CCLayer delegate, int priority, boolean swallowsTouches) {
		add(targetedHandlers, delegate, priority, swallowsTouches);
	}

	private void add(ArrayList<Handler> handlers, CCLayer delegate, int priority, boolean swallows) {
		remove(handlers, delegate);
		Handler h = new Handler();
		h.delegate = delegate;
		h.priority = priority;
		h.swallows = swallows;
		int i = 0;
		while (i < handlers.size() && handlers.get(i).priority <= priority)
			i++;
		handlers.add(i, h);
	}

	public void removeDelegate(CCLayer delegate) {
		remove(targetedHandlers, delegate);
		remove(standardHandlers, delegate);
		remove(claimed, delegate);
	}

	private static void remove(ArrayList<Handler> handlers, CCLayer delegate) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.delegate == delegate)
				handlers.remove(h);
		}
	}

	public void removeAllDelegates() {
		targetedHandlers.clear();
		standardHandlers.clear();
		claimed.clear();
	}

	/** Whether the touch now under way was swallowed when it began: all of it goes no further. */
	private boolean swallowed;

	public void onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			claimed.clear();
			swallowed = false;
			for (Handler h : new ArrayList<Handler>(targetedHandlers)) {
				if (h.delegate.ccTouchesBegan(event)) {
					claimed.add(h);
					if (h.swallows) {
						swallowed = true;
						break;
					}
				}
			}
		} else {
			for (Handler h : new ArrayList<Handler>(claimed))
				touch(h.delegate, action, event);
		}
		if (!swallowed) {
			for (Handler h : new ArrayList<Handler>(standardHandlers))
				touch(h.delegate, action, event);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			claimed.clear();
	}

	/**
	 * ACTION_CANCEL reaches no delegate here; the engine calls ccTouchesCancelled.
	 */
	private static void touch(CCLayer delegate, int action, MotionEvent event) {
		if (action == MotionEvent.ACTION_DOWN)
			delegate.ccTouchesBegan(event);
		else if (action == MotionEvent.ACTION_MOVE)
			delegate.ccTouchesMoved(event);
		else if (action == MotionEvent.ACTION_UP)
			delegate.ccTouchesEnded(event);
	}
}

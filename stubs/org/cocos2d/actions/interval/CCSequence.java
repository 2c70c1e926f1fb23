// Plain stand-in of the cocos2d-android engine's CCSequence, written from this game's calls: it draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs its actions one after the other; an instant one fires when its turn comes. */
public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int current;
	private boolean currentStarted;
	private float currentBegin;

	protected CCSequence(CCFiniteTimeAction... actions) {
		super(0);
		this.actions = actions;
		for (CCFiniteTimeAction action : actions)
			duration += action.getDuration();
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		currentStarted = false;
		currentBegin = 0;
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		while (current < actions.length) {
			CCFiniteTimeAction action = actions[current];
			if (!currentStarted) {
				action.start(target);
				currentStarted = true;
			}
			if (time < currentBegin + action.getDuration()) {
				action.update((time - currentBegin) / action.getDuration());
				return;
			}
			action.update(1);
			currentBegin += action.getDuration();
			current++;
			currentStarted = false;
		}
	}
}

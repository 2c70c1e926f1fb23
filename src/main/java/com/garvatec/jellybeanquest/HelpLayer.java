/*
 * Shows a dimmed two-page help overlay. The constructor stores both pages in arrHelp but draws
 * only the first, tagging each label with its index. The first tap adds the second page's labels
 * and removes the first page's labels by those tags. The next tap pops the scene. nBoard tells the
 * two taps apart.
 */
package com.garvatec.jellybeanquest;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class HelpLayer extends CCLayer {


	private ArrayList<String[]> arrHelp;
	/**
	 * After the constructor it holds page one's last label index, 6, which differs from
	 * arrHelp.size() of 2. ccTouchesEnded then sets it to 2, so the next tap ends the help.
	 */
	private int nBoard = 0;
	public HelpLayer() {
		CGSize s = CCDirector.sharedDirector().winSize();
		
        this.setIsTouchEnabled(true);

        
        arrHelp = new ArrayList<String[]>();
        
        // Created fully transparent and then given opacity 150, which dims what lies beneath.
        CCColorLayer bg = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 0), s.width, s.height);
        bg.setOpacity(150);
        this.addChild(bg);
        
        //Create arrHelp and init values
        String[] text = {"White arrows indicate your party members",
        		"Tap character: To select character to use ",
        		"Direction pad: move characters, shaded tiles show moves ",
        		"Attacking: Tap red tiles locations to attack ",
        		"Attacking ends that characters turn, move before attacking ",
        		"Forward button: Use to end turn ",
        		"Turn will automatically end if no one else can attack"};
        
        arrHelp.add(text);
        
        String[] text1 = {"Touch and Drag: To move map ",
        		"Status Bar ",
        		"HP: Health remaining ",
        		"MV: Moves remaining ",
        		"ATK: Damage dealt ",
        		"RG: Range of attack ",
        		"VI: Number of tiles viewed for actions ",
        		"Find out the rest for yourself!"};
        
        arrHelp.add(text1);
        
        CGSize textSize = CGSize.make(450, 400);
    	CCLabel aLabel;
    	int i = 0;
    	
    	for (String t : text){
    		aLabel = CCLabel.makeLabel(t, textSize, CCLabel.TextAlignment.LEFT, "Helvetica", 16);
        	aLabel.setPosition(CGPoint.ccp(s.width / 2.0f, s.height / 2.0f + s.height / 6.0f - i * 25));
        	nBoard = i;
        	this.addChild(aLabel, 0, nBoard);
        	i++;
    	}
    	
    	 CCLabel title = CCLabel.makeLabel("TAP TO CONTINUE", "Arial", 16);
         title.setPosition(CGPoint.ccp(s.width / 2.0f, s.height / 8.f));
         title.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(1), CCFadeIn.action(1))));
         this.addChild(title);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Claims every touch; the page logic runs when the touch ends.
		return true;	
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (nBoard != arrHelp.size()) {
			CGSize s = CCDirector.sharedDirector().winSize();
			
			CGSize textSize = CGSize.make(400, 400);
	    	CCLabel aLabel;
	    	int i = 0;
	    	
			// Second-page labels get no tag, so the removal loop below matches only the first-page
			// labels tagged 0 to 6.
			for (String t : arrHelp.get(1)){
	    		aLabel = CCLabel.makeLabel(t, textSize, CCLabel.TextAlignment.LEFT, "Helvetica", 16);
	        	aLabel.setPosition(CGPoint.ccp(s.width / 2.0f, s.height / 2.0f + s.height / 6.0f - i * 25));
	        	this.addChild(aLabel);
	        	i++;
	    	}
			
			//Remove current board's text
			i = 0;
			for (String t : arrHelp.get(0)){
				this.removeChild(i, true);
				i++;
			}
				
	    	nBoard = arrHelp.size();
	    	return true;
			
		}
		CCDirector.sharedDirector().popScene();
		return true;
	}

}

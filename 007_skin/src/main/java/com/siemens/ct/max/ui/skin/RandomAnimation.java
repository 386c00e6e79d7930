package com.siemens.ct.max.ui.skin;

import java.util.Random;
import java.util.Vector;

import com.siemens.ct.max.MaxException;

/**
 * RandomAnimation allows the use of different animation squences for a single
 * animation id. Restarts alternate between the first sequence and a randomly
 * selected one; the last random selection is not repeated.
 */
public class RandomAnimation extends SpriteAnimation {

    protected Vector sequences;
    protected Random random;
    protected int previousIndex = -1;
    /**
     * -1 until the first restart, which picks sequence 0. After that, 0 means the next restart
     * picks at random.
     */
    protected int randomPending = -1;

    public RandomAnimation(int id, int X, int Y, String animationStack,
            String imageSuffix, int frameCount, int width, int height) 
        throws MaxException {

        // A null sequence stops the parent from showing a frame; the first added sequence takes
        // its place.
        super(id, X, Y, animationStack, imageSuffix, frameCount, width, height, null);
        sequences = new Vector();
    }

    public void addSequence(int[] sequence) {
        sequences.addElement(sequence);
        if (sequences.size() == 1) {
            // Only the first sequence triggers nextFrame, which adopts it and advances one step.
            nextFrame();
        }
    }

    public void setSequences(Vector sequences) {
        this.sequences = sequences;
    }
    
    public void nextFrame() {
	if(sequence == null) {
	    sequence = (int[]) sequences.elementAt(0);
	    sequenceLength = sequence.length;
	}
        super.nextFrame();
    }

    public void restart() {
        // The chosen sequence is shown from its first frame by SpriteAnimation.restart below.
        sequenceIndex = 0;
        finishIndex = -1;
    	int newRandomIndex = 0;
        
        if(randomPending == 0) {
        	
            if(random == null) {
    	        // A fixed seed gives the same pick order on every run.
    	        random = new Random(3428378);
            }
            // The remainder can be negative, so abs keeps the index in 0 to size - 1.
            newRandomIndex = Math.abs(random.nextInt() % sequences.size());
        	// Rejects 0 and the last pick, so at least three sequences are needed. With two, the
        	// second random pick never ends; with one, the first never ends.
        	while(newRandomIndex == 0 || newRandomIndex == previousIndex) {
                newRandomIndex = Math.abs(random.nextInt() % sequences.size());        		
        	}
            
        	randomPending = newRandomIndex;
        	previousIndex = newRandomIndex;
        } else {
        	randomPending = 0;
        }
        
        sequence = (int[]) sequences.elementAt(newRandomIndex);
        sequenceLength = sequence.length;
        super.restart();
    }
    

    

}

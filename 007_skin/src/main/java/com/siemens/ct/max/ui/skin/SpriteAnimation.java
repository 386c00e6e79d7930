package com.siemens.ct.max.ui.skin;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;

/**
 * class SpriteAnimation manages animations stored as array of sprites
 */
public class SpriteAnimation extends Animation {

    //PUBLIC METHODS

    /**
     * Loads the sprite images of an animation whose frames are spread over
     * several image files and shows the first frame of the sequence.
     * @param id the id of the animation
     * @param X the horizontal postion of the animation starting point
     * @param Y the vertical postion of the animation starting point
     * @param animationStack the path of the sprites
     * @param imageSuffix the file name suffix of the sprites
     * @param frameCount the number of single-stack animation files
     * @param width the width of the frame
     * @param height the height of the frame
     * @param sequence the sequence of the animation specified as the index of the frame
     * @throws MaxException With code 230 if the resource cannot be loaded
     */
    public SpriteAnimation(int id, int X, int Y, String animationStack,
            String imageSuffix, int frameCount, int width, int height,
            int[] sequence) throws MaxException {
        super(id);

        try {
            positionX = X;
            positionY = Y;

            this.sequence = sequence;
            sequenceIndex = 0;

            // One sprite per image file. File names end in 1 to frameCount followed by
            // imageSuffix, e.g. "appear/appear1" and then the suffix.
            sprites = new Sprite[frameCount];
            for (int i = 0; i < frameCount; i++) {
                Image image = ResourceLoader.loadImage(animationStack
                        + Integer.toString(i + 1) + imageSuffix);

                // An image with no width counts as a load failure.
                if (image.getWidth() <= 0) {
                    throw new MaxException(230);
                }
                sprites[i] = new Sprite(image, width, height);
                sprites[i].setPosition(X, Y);
                // Sprites start hidden; showFrame makes one of them visible.
                sprites[i].setVisible(false);
                layers.append(sprites[i]);

                if (i == 0) {
                    // Frames per file come from the first image only, so all files must share its
                    // size: a 100x196 image with 50x98 frames gives 4. Integer division yields 0
                    // when the frame is larger than the image.
                    framesPerSprite = image.getWidth() * image.getHeight()
                            / (width * height);
                }
            }
            // A null sequence, as passed by RandomAnimation, shows nothing until a sequence is
            // set.
            if (sequence != null) {
                sequenceLength = sequence.length;
                sequenceIndex = 0;
                frame = sequence[sequenceIndex];
                showFrame();
            }
        } catch (Exception e) {
            // Any failure, including a MaxException thrown above, is reported as code 230.
            throw new MaxException(230);
        }
    }

    public void nextFrame() {
        // The index is advanced before it is read. A -1 entry skips drawing and leaves the
        // previous frame visible.
        if (!isFinished()) {
            sequenceIndex++;
            frame = sequence[sequenceIndex];
            if (frame != -1)
                showFrame();
        }
    }

    //PRIVATE METHODS
    
    private void showFrame() {
        // Ending here also keeps the division below from running with 0 frames per file.
        if (framesPerSprite < 1) { //frame larger than the image
            finishIndex = sequenceLength - 1; //raise end of animation
            return;
        }
        if (frame == -1)
            return;

        // Frame numbers run across files: with 4 frames per file, frame 5 is file 1, frame 1.
        int spriteNum = frame / framesPerSprite;
        int spriteFrame = frame % framesPerSprite;
        if (spriteNum < sprites.length) {
            // Visibility changes only when the frame lies in another file, so one sprite stays
            // shown.
            if (currentSprite != sprites[spriteNum]) {
                if (currentSprite != null)
                    currentSprite.setVisible(false);
                currentSprite = sprites[spriteNum];
                currentSprite.setVisible(true);
            }

            sprites[spriteNum].setFrame(spriteFrame);
        } else {
            finishIndex = sequenceIndex; //raise end of animation
            return;
        }
    }

    /**
     * reset animation to first frame, suspend end flag
     */
    public void restart() {
        sequenceIndex = 0;
        frame = sequence[sequenceIndex];
        showFrame();
        // Cleared after showFrame, so any end mark that showFrame sets during restart is
        // discarded.
        finishIndex = -1;
    }
}

package dc.jme.lib.app;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.PolicyCalculator;

/**
 * Image Canvas to display the images onto screen.
 *
 */
public final class ImageCanvas extends Canvas {

    /**
     * Set once by the constructor; the image is reloaded from this path on every paint.
     */
    private String imagePath = "";

    public ImageCanvas(String path) {
        this.imagePath = path;

    }

    /**
     * Paint the images onto the canvas.
     * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
     */
    public final void paint(final Graphics graphics) {
        // Clears the whole canvas to black first so areas the image does not cover show no
        // leftover content.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // A failed image load is caught and ignored, leaving only the black background.
        try {
            //default position is 0
            int xPosition = 0;
            //if screen is wider than 240, anchor at the horizontal middle.
            if (getWidth() > 240) {
                // Wide screens anchor at the horizontal middle with HCENTER; narrower ones keep x
                // at 0 with a LEFT anchor, so xPosition greater than 0 selects the anchor.
                xPosition = getWidth() / 2;
            }

            //if x position is greater than 0.
            if (xPosition > 0) {
                //if x position is not 0, then set hcenter alignment.
                graphics.drawImage(
                        PolicyCalculator.scaleImage(Image.createImage(imagePath), getWidth(), getHeight()),
                        xPosition,
                        0, Graphics.HCENTER | Graphics.TOP);
            } else {
                //align to left
                graphics.drawImage(
                        PolicyCalculator.scaleImage(Image.createImage(imagePath), getWidth(), getHeight()),
                        xPosition,
                        0, Graphics.LEFT | Graphics.TOP);
            }
        } catch (IOException e) {
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Plan 167 calculator; also scales the splash image for ImageCanvas.
 */
public final class PolicyCalculator {

    /** Returns the image scaled to width x height, each pixel taken from the nearest source pixel. */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourceRgb = new int[sourceWidth * sourceHeight];
        source.getRGB(sourceRgb, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sourceRow = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = sourceRgb[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }
}

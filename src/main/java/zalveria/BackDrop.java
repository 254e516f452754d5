/*
 * Builds an opaque w-by-h image that shades from black on the top row to blue on the bottom row,
 * with red and green zero.
 */
package zalveria;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

public class BackDrop {
  public static Image blueWater(int w, int h, Component component) {
    int[] pix = new int[w * h];
    int index = 0;
    int red = 0;
    int green = 0;
    for (int y = 0; y < h; y++) {
      // h must exceed 1; for h=5 the rows get blue 0, 50, 100, 150, 200.
      int blue = ( y * 200) / (h-1);
      for (int x = 0; x < w; x++) {
        pix[index++] = (255 << 24) | (red << 16) | (green << 8) | blue;
      }
    }
    return component.createImage(new MemoryImageSource(w, h, pix, 0, w));
  }
}

/*
 * Draws an image inside a cell whose bounds are given at paint time, optionally filling the cell
 * with a colour first. The image is read from its path on first paint, and unload drops it so the
 * next paint reads it again. Two Axis objects turn the cell size into x and y offsets, and the
 * anchor bits decide which point of the image sits there.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends ItemView
{
  private Image image;
  private String imagePath;
  private int fillColor;
  private boolean imageLoaded;
  private int alignment;
  private boolean centered;
  private Axis xLayout;
  private Axis yLayout;

  private ImageItem(int fillColor, String path, int alignment, Axis xLayout, Axis yLayout)
  {
    this.fillColor = fillColor;

    imagePath = path;
    
    this.alignment = alignment;
    centered = alignment == (Graphics.HCENTER | Graphics.VCENTER);

    this.xLayout = xLayout;
    this.yLayout = yLayout;

    // With no path there is nothing to load, so the item starts as loaded and paint never calls
    // the loader.
    imageLoaded = (path == null);
  }

  public ImageItem(int fillColor, String path, int x, int y, int anchor) {
    this(fillColor, path, anchor, new Axis(x), new Axis(y));
  }

  public final void paint(int x, int y, int width, int height, Graphics graphics) {
    // The image is loaded lazily on first paint
    if (!this.imageLoaded) {
      try {
        this.image = Layout.loadImage(this.imagePath, false);
      }
      catch (IOException e) {
      }
      // Set even when loading fails, so a failed load is not retried until unload. The image then
      // stays null and nothing is drawn.
      this.imageLoaded = true;
    }

    // A fill colour of -1 means no background fill.
    if (this.fillColor != -1) {
      graphics.setColor(this.fillColor);
      graphics.fillRect(x, y, width, height);
    }

    int drawX = x + this.xLayout.resolve(width);
    int drawY = y + this.yLayout.resolve(height);

    if (this.image != null) {
      if (this.centered) {
        int imageMidX = drawX + width / 2;
        int imageMidY = drawY + height / 2;

        graphics.drawImage(this.image, imageMidX, imageMidY, Graphics.HCENTER | Graphics.VCENTER);
      }
      else {
        // Moves the anchor point to the matching cell edge. For example, RIGHT with x 10, width
        // 100 and a zero axis offset puts the image's right edge at 110.
        if ((this.alignment & Graphics.HCENTER) == Graphics.HCENTER)
          drawX += width / 2;
        else if ((this.alignment & Graphics.RIGHT) == Graphics.RIGHT)
          drawX += width;

        if ((this.alignment & Graphics.VCENTER) == Graphics.VCENTER)
          drawY += height / 2;
        else if ((this.alignment & Graphics.BOTTOM) == Graphics.BOTTOM) {
          drawY += height;
        }
        graphics.drawImage(this.image, drawX, drawY, this.alignment);
      }
    }
  }

  public final void unload()
  {
    if (this.imagePath != null) {
      this.imageLoaded = false;
      this.image = null;
    }
  }

  public ImageItem() {
  }
}

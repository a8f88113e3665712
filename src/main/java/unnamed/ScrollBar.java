package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollbar item for a container.
 */
public final class ScrollBar
extends Item
{

  private int barColor;

  private int offset;

  private int visibleLength;

  private int minLength = 1;

  protected int totalLength;

  protected boolean visible;
  
  /**
   * Creates a new empty scrollbar-item.
   */
  public ScrollBar() {
 }

  /**
   * Creates a new scrollbar with the specified style.
   */
  public ScrollBar(Frame style) {
    super(style);
  }

  /**
   * Calculates the offset and length of the scrollbar thumb.
   * 
   * @param availWidth passed as the available width when the scrollbar is initialised
   * @param visibleHeight the visible height
   * @param contentSize the full height of the content
   * @param scrollOffset the current scroll offset of the content
   * @return the item width, or 0 when no scrollbar is needed
   */
  public final int computeThumb(int availWidth, int visibleHeight, int contentSize, int scrollOffset)
  {
    // No bar is shown when the content fits. The zero check also keeps the divisions below from
    // dividing by zero.
    if (visibleHeight >= contentSize || contentSize == 0) {
      this.visible = false;
      return 0;
    }
    
    this.visible = true;
    this.totalLength = visibleHeight;
    // Example: visible 100, content 400, scroll offset -50 gives start 50*100/400 = 12 and length
    // 100*100/400 = 25.
    int start = -scrollOffset * visibleHeight / contentSize;
    int length = visibleHeight * visibleHeight / contentSize;
    int thumbOffset = start;
    int thumbLength = length;
    // A thumb starting above the track is shortened at the top rather than shifted down.
    if (thumbOffset < 0) {
      thumbLength += thumbOffset;
      thumbOffset = 0;
    }
    this.offset = thumbOffset;
    // Compared before itemHeight is updated below, so a change in visible height triggers init.
    if (!this.isInitialized || this.totalLength != this.itemHeight) {
      init( availWidth, availWidth,visibleHeight);
    }
    this.itemHeight = this.totalLength;
    
    if (thumbLength < this.minLength) {
      thumbLength = this.minLength;
    } else if (thumbLength < 0) {
      thumbLength = 0;
    }
    this.visibleLength = thumbLength;
    return this.itemWidth;
  }
  
  protected final void layoutContent(int x, int y, int availableWidth)
  {
	  contentWidth = 2;		
	  contentHeight = (this.totalLength - (this.marginTop + this.marginBottom + this.paddingTop + this.paddingBottom + this.getBorderWidthTop() + this.getBorderWidthBottom()));  
	  
  }
  
  public final void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
  {
    if (!this.visible) {
      return;
    }
    super.paint(x, y, leftBorder, rightBorder, g);
  }
  
  protected final void drawThumb(int x, int y, int contentWidth, int contentHeight, Graphics g)
  {
    boolean clip = false;
    int clipX=0;
    int clipY=0;
    int clipWidth=0;
    int clipHeight=0;
    // Clips only when the thumb would run past the content height, and restores the previous clip
    // afterwards.
    if (this.offset + this.visibleLength > this.contentHeight)
    {
      clip = true;
      clipX = g.getClipX();
      clipY = g.getClipY();
      clipWidth = g.getClipWidth();
      clipHeight = g.getClipHeight();
      g.clipRect(clipX, y, clipWidth, this.contentHeight);
    }
    g.setColor(this.barColor);
    g.fillRect(x, y + this.offset, this.contentWidth, this.visibleLength);
    if (clip) {
      g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
  }
  
  protected final String getName() { 
    return "scrollbar"; 
  }

  public final void applyStyle(Frame focusedStyle)
  {
    super.applyStyle(focusedStyle);

    // Without this property, the previous bar colour stays.
    Integer barColorInt = focusedStyle.getIntProperty(120);
    if (barColorInt != null) {
      this.barColor = barColorInt.intValue();
    }
  }

}

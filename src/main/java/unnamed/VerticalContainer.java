package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * <p>Container view that places its items side by side in a single row and
 * scrolls horizontally when the row is wider than the available width.</p>
 */
public final class VerticalContainer
extends Container
{

	private boolean reversed;
	private boolean overflowing;
	private int availableWidth;

	/**
	 * Creates a new container view.
	 */
	public VerticalContainer() {
		// These flags lay the items out as a single horizontal row, whatever the class name
		// suggests.
		isVertical = false;
		allowsAutoTraversal = false;
		isHorizontal = true;
	}

	/**
	 * Places all items of the given group in one row and stores the content size.
	 * 
	 * @param parentItem the group whose items are placed
	 * @param firstLineWidth not used
	 * @param availWidth the available width
	 * @param availHeight the available height
	 */
	protected final void layoutChildren (final Item parentItem, 
			final int firstLineWidth, 
			final int availWidth, 
			final int availHeight) 
	{
		

		GroupItem viewGroup;
		viewGroup = (GroupItem) parentItem;
	
		Item[] items;
		items = viewGroup.getItems();
		
		int rowWidth = 0;

		int selectedIndex = viewGroup.focusedIndex;
		
		int maxItemHeight;
		maxItemHeight = 0;
		for (int i=0; i< items.length; i++) {
			
			Item item;
			item = items[i];
			int height;
			height = item.getItemHeight (availWidth, availWidth, availHeight);
			int itemWidth;
			itemWidth = item.itemWidth;
			if (height > maxItemHeight) {
				maxItemHeight = height;
			}
			
			boolean isLastItem;
			isLastItem = (i == items.length -1);
			// a right-aligned last item is moved to the right edge when there is room:
			if (isLastItem && item.isLayoutRight() && rowWidth + item.itemWidth < availWidth) 
			{
				// Example: with an available width of 240, a row width of 100 and a last item 60
				// wide, the item is placed at 180. The strict comparison leaves the position
				// unchanged when the item exactly fills the room.
				rowWidth = availWidth - item.itemWidth;
			}

			int itemLeft;
			itemLeft = rowWidth;
			
			item.relativeX = rowWidth;
			item.relativeY = 0;
			
			// No spacing is added after the last item. Example: three items 50 wide with spacing 5
			// give a row width of 160.
			rowWidth += (itemWidth + ( isLastItem ? 0 : itemSpacing));
			
			// scroll so that the focused item is visible:
			if (i == selectedIndex) {
				// The left edge is checked against the current offset and the right edge against
				// the target offset, which may still be animating.
				if (itemLeft + scrollOffset < 0) {
					this.setScrollOffset(-itemLeft, true);
				}else if (rowWidth + targetScrollOffset > availWidth) {
					this.setScrollOffset(availWidth - rowWidth, true);
				} 
				focusedItem = item;
			}
			if (item.appearanceMode != 0) {
				// Any child with a non-zero appearance mode sets the container's mode to 3.
				appearanceMode = 3;
			}
		}
		 
		
		for (int i=0; i< items.length; i++) {
			// align items vertically within the row:
			Item item;
			item = items[i];
			if (item.isLayoutVerticalCenter()) {
				// Centred items get half the spare height. Example: a row 40 high and an item 20
				// high give an offset of 10.
				item.relativeY = item.relativeY + ((maxItemHeight - item.itemHeight) >> 1 );
			} else if (item.isLayoutBottom()) {
				item.relativeY = item.relativeY + (maxItemHeight - item.itemHeight );
			}
		}	
		this.contentHeight = maxItemHeight;
		this.availableWidth = availWidth;
		// This flag controls clipping in paintChildren and scrolling in moveFocus.
		if (rowWidth > availWidth) {
			this.overflowing = true;
		} else {
			this.overflowing = false;
		}
	
		this.contentWidth = rowWidth;
		// The row is reversed only when both layout bits 2 and 0x800 are set.
		if ((viewGroup.getLayout() & 2) == 2) {
			if ((viewGroup.getLayout() & 0x800) == 0x800) {
				this.reversed = true;
			} else {
				this.reversed = false;
			}
		} else {
			this.reversed = false;
		}
	
	}
		
	
	/**
	 * Moves the focus and scrolls the focused item into view when the row overflows.
	 * 
	 * @param direction the direction of the movement
	 * @param current the current item
	 * @param keyCode the key code which was pressed
	 * @param style the style passed on to the container
	 * @return the result of the container's focus handling, or null when current is null
	 */
	public final Frame moveFocus (final int direction, 
			final Item current, 
			final int keyCode, 
			final Frame style) 
	{
		if (current != null) {
			// Scrolls before delegating to the container's focus handling. A null current returns
			// null without delegating.
			if (this.overflowing && current != null) {
				if (targetScrollOffset + current.relativeX < 0) {
					this.setScrollOffset(-current.relativeX, true);
				} else if (targetScrollOffset + current.relativeX + current.itemWidth > this.availableWidth) {
					this.setScrollOffset(this.availableWidth - current.relativeX - current.itemWidth, true);
				}
			}			
			return super.moveFocus(direction, current, keyCode, style);
		} else {
			return null;
		}
	}
	

	/**
	 * Applies a certain style.
	 * 
	 * @param style the used style
	 */
	protected final void applyStyle (final Frame style) {
		super.applyStyle(style);
	}
	
	/**
	 * Paints the groups' items, clipped to the row when it overflows.
	 * 
	 * @param viewGroup the group from which the items should be drawn
	 * @param items the currently visible items
	 * @param x the left position of the content area in pixel
	 * @param y the top position of the content area in pixel
	 * @param leftBorder the left border
	 * @param rightBorder the right border
	 * @param clipX the x position of the clip to restore
	 * @param clipY the y position of the clip to restore
	 * @param clipWidth the width of the clip to restore
	 * @param clipHeight the height of the clip to restore
	 * @param g the graphics context
	 */
	protected final void paintChildren (final GroupItem viewGroup, 
			final Item[] items, 
			final int x, 
			final int y, 
			final int leftBorder, 
			final int rightBorder, 
			final int clipX, 
			final int clipY, 
			final int clipWidth, 
			final int clipHeight, 
			final Graphics g) 
	{
		int xPos = x;
		if (this.reversed) {
			// A reversed row is right-aligned, starting contentWidth to the left of rightBorder.
			xPos = rightBorder - this.contentWidth;
		}
		if (this.overflowing) {
			// The clip is one pixel wider and taller than the row. It is restored from the passed
			// clip values after painting.
			g.clipRect( xPos, y, (rightBorder - xPos + 1), this.contentHeight + 1);
		}
		super.paintChildren(viewGroup, items, (xPos + this.scrollOffset), y, leftBorder, rightBorder, clipX, clipY, clipWidth, clipHeight, g);
		if (this.overflowing) {
			g.setClip( clipX, clipY, clipWidth, clipHeight);
		}
	}


}

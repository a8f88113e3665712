package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The view of a group's items: moves the focus between the interactive ones, scrolls towards a
 * target offset and paints them.
 */
public class Container {

	/** The group shown. */
	GroupItem viewport;

	boolean isVertical = true;

	boolean isHorizontal;

	boolean allowsAutoTraversal = true;

	/** Set when the view should start its animation again. */
	boolean restart;

	int itemSpacing;

	int scrollOffset;

	int targetScrollOffset;

	int contentWidth;

	int contentHeight;

	int appearanceMode;

	Item focusedItem;

	/**
	 * Moves the focus from the current item to the next interactive one in the direction.
	 *
	 * @return the style of the item that got the focus, or null when none did
	 */
	public Frame moveFocus(int direction, Item current, int keyCode, Frame style) {
		Item[] items = this.viewport.getItems();
		int step = (direction == Canvas.UP || direction == Canvas.LEFT) ? -1 : 1;
		int index = this.viewport.items.indexOf(current) + step;
		while (index >= 0 && index < items.length) {
			if (items[index].appearanceMode != 0) {
				this.viewport.focusedIndex = index;
				this.focusedItem = items[index];
				return this.focusedItem.style;
			}
			index += step;
		}
		return null;
	}

	protected void applyStyle(Frame style) {
		this.itemSpacing = style.padding;
	}

	protected void setFrame(Frame frame) {
		applyStyle(frame);
	}

	protected void setScrollOffset(int offset, boolean smooth) {
		this.targetScrollOffset = offset;
		if (!smooth) {
			this.scrollOffset = offset;
		}
	}

	/**
	 * Makes the view start from its first state.
	 */
	public void initialize() {
		this.scrollOffset = this.targetScrollOffset;
		this.restart = true;
	}

	/**
	 * Called when an item changed its place or width.
	 */
	protected void itemChanged(Item item, int x, int y, int width) {
		this.restart = true;
	}

	/**
	 * Moves the scroll offset half way towards its target.
	 */
	public void animate(long time, ClippingRegion region) {
		if (this.scrollOffset != this.targetScrollOffset) {
			int step = (this.targetScrollOffset - this.scrollOffset) / 2;
			this.scrollOffset = step == 0 ? this.targetScrollOffset : this.scrollOffset + step;
			this.viewport.addRepaintArea(region, 0, 0, this.contentWidth, this.contentHeight);
		}
	}

	protected void paintGroup(GroupItem group, Item[] items, int x, int y, int leftBorder, int rightBorder,
			int clipX, int clipY, int clipWidth, int clipHeight, Graphics g) {
		paintChildren(group, items, x, y, leftBorder, rightBorder, clipX, clipY, clipWidth, clipHeight, g);
	}

	protected void paintChildren(GroupItem group, Item[] items, int x, int y, int leftBorder, int rightBorder,
			int clipX, int clipY, int clipWidth, int clipHeight, Graphics g) {
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			int itemY = y + item.relativeY;
			if (itemY < clipY + clipHeight && itemY + item.itemHeight > clipY) {
				item.paint(x + item.relativeX, itemY, leftBorder, rightBorder, g);
			}
		}
	}

	public void paintItem(ItemView item, int x, int y, int width, int height, Graphics g) {
		item.paint(x, y, width, height, g);
	}

	public void paintBlock(BlockView block, int x, int y, int width, int height, Graphics g) {
		block.paint(x, y, width, height, g);
	}
}

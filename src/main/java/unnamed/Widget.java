package unnamed;

import javax.microedition.lcdui.Graphics;

//This class is the superclass to all custom items
//It contains the default methods and variables to all custom items

public abstract class Widget
{
	//**** Variables

	protected transient Item owner;
	protected int x;
	protected int y;
	protected int width;
	protected int scrollPos;
	protected int offsetX, offsetY;

	//**** This method assigns the custom item to a particular Item and also does the layout
	protected final void attachTo(Item item, int i, int width, int k)
	{
		// Owner and width are stored before layoutIn runs, so the layout can already use them.
		owner = item;
		this.width = width;
		layoutIn(item, i, width, k);
	}
	
	//**** Abstract method to be overridden
	protected abstract void layoutIn(Item item, int i, int width, int k);
	protected abstract void paintAt(int i, int j, int k, int l, Graphics g);

	public final void onScroll(Frame frame)
	{
		// A null frame is ignored here and in scroll.
		if(frame != null)
		{
			updateScroll(frame);
		}
	}

	//**** Updates the offsets if the screen is in a position when it needs to scroll
	protected final void scroll(Frame f)
	{
		if(f != null)
		{
			updateScroll(f);
		}
	}
	
	//**** Updating the offsets when the screen is being scrolled
	protected void updateScroll(Frame f)
	{
		// The offsets are copied from the owner only when one is attached. scrollPos always comes
		// from the frame.
		if(owner != null)
		{
			offsetX = owner.scrollX;
			offsetY = owner.scrollHeight;
		}
		scrollPos = f.scrollPos;
		syncOffset(true);
	}
	
	//**** Takes the offsets from the owner only when the flag is false
	protected final void syncOffset(boolean flag)
	{
		// The owner's offsets are copied only when the flag is false and an owner is attached.
		if(!flag && owner != null)
		{
			offsetX = owner.scrollX;
			offsetY = owner.scrollHeight;
		}
	}
	
	//**** Hook methods to be overridden
	public void onTick(long time, ClippingRegion region)
	{
	}

	public void onShow()
	{
	}

	/**
	 * Returns false by default; subclasses override it to react to pointer input.
	 */
	public boolean onPointer(int i, int j)
	{
		return false;
	}

	/**
	 * Any item is accepted by default.
	 */
	protected boolean canAttach(Item item)
	{
		return true;
	}

	//**** Painting all the custom items to a graphics object with the clipping(x,y,width,height) regions
	public void paintItem(ItemView item, int x, int y, int width, int height, Graphics g)
	{
		// Painting is handed to the view with the given clip bounds.
		item.paint(x, y, width, height, g);
	}

	public void paintBlock(BlockView block, int x, int y, int width, int height, Graphics g)
	{
		block.paint(x, y, width, height, g);
	}
}

package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows an image, or otherwise a text. An image wider than its container scrolls horizontally
 * through scrollOffset.
 */
public final class ImageItem2 extends Item {
	/** The image to be displayed. */
	private Image image;

	/**
	 * The text to be displayed if no image for this item has been specified.
	 */
	private String text;

	/** The text color. */
	private int textColor;

	/** The font for the text. */
	private Font font;

	/**
	 * A fixed height that replaces the computed one, or -1 for none.
	 */
	private int fixedHeight = -1;

	/** the current horizontal scroll offset. */
	private int scrollOffset;

	/**
	 * How much horizontal space this ImageItem2 has to scroll in order to show
	 * the complete image.
	 */
	private int overflowWidth;

	/**
	 * Creates an ImageItem2 for the given image. The other arguments are
	 * ignored; no label and no text are set.
	 * 
	 * @param previewImage
	 *            the image that will be displayed.
	 */
	public ImageItem2(String info, Image previewImage, int imageSubType,
			String imageUrl) {
		// Only previewImage is used. Text stays null, so nothing is drawn without an image.
		this(null, previewImage, 0, null, 0,
				null);
	}

	/**
	 * Creates an ImageItem2 for the given image. The label, alignment and
	 * text arguments are ignored.
	 * 
	 * @param image
	 *            the image that will be displayed.
	 * @param listener
	 *            the style for this ImageItem2.
	 */
	public ImageItem2(String label, Image image, int align, String text,
			Frame listener) {
		// Only the image and the listener are passed on.
		this(null, image, 0, null, 0, listener);
	}

	/**
	 * Creates an ImageItem2.
	 * 
	 * @param label
	 *            the label for this ImageItem2.
	 * @param image
	 *            the image that will be displayed.
	 * @param align
	 *            The horizontal alignment for this ImageItem2.
	 * @param text
	 *            a text that will be displayed if no image has been assigned.
	 * @param style
	 *            not used.
	 * @param listener
	 *            the style for this ImageItem2.
	 */
	private ImageItem2(String label, Image image, int align, String text,
			int style, Frame listener) {
		// Call the constructor of the superclass:
		super(label, align, 0, listener);

		// Set the image and the text.
		this.image = image;
		// Both public constructors pass a null text, so text is always null.
		this.text = text;

	}

	/**
	 * Paints this item to the screen. Please note, that the clip for the
	 * graphics object must already be adjusted appropriately and must be
	 * readjusted again after this method has returned.
	 * 
	 * @param targetStartX
	 *            the x position where the target area begins.
	 * @param targetStartY
	 *            the y position where the target area begins.
	 * @param leftBorder
	 *            the left border of the available area.
	 * @param rightBorder
	 *            the right border of the available area.
	 * @param g
	 *            the graphics object on which this item should draw itself
	 */
	public final void paint(final int targetStartX, final int targetStartY,
			final int leftBorder, final int rightBorder, final Graphics g) {

		// Paint the image if an image has been provided:
		// Otherwise paint the text, if any:

		if (image != null) {
			// These values are read only when overflowWidth is not 0, and then they are replaced
			// first.
			int clippedLeft = 0;
			int clippedTop = 0;
			int clippedWidth = 0;
			int clippedHeight = 0;

			// In case this ImageItem2 has to be scrolled, because it is too
			// large:
			if (overflowWidth != 0) {

				// Get current clipping:
				clippedLeft = g.getClipX();
				// The caller's clip is saved so it can be restored below. Clipping to the item
				// width hides the part of the image scrolled out of view.
				clippedTop = g.getClipY();
				clippedWidth = g.getClipWidth();
				clippedHeight = g.getClipHeight();

				// Clip the graphics object for the item:
				g.clipRect(targetStartX, clippedTop, width, clippedHeight);
			}

			final int x = targetStartX;
			final int y = targetStartY;
			// scrollOffset runs from -overflowWidth to 0, so the image shifts left as it scrolls.
			final int targetX = x + scrollOffset;

			if (alignImage) {
				if (centerImage) {
					// The anchor is halfway between targetX and rightBorder. With 10 and 110 the
					// image is centred on 60.
					g.drawImage(image, targetX
							+ (((rightBorder) - (targetX)) / 2), y,
							Graphics.TOP | Graphics.HCENTER);
				}
				else if (rightImage) {
					g.drawImage(image, rightBorder, y, Graphics.TOP
							| Graphics.RIGHT);
				} else {// in case the image should be painted on the left side
					g.drawImage(image, targetX, y,
							Graphics.TOP | Graphics.LEFT);
				}
			} else {
				// Draw the image:
				g.drawImage(image, targetX, y, Graphics.TOP | Graphics.LEFT);
			}

			// Reset the clip if necessary:
			if (overflowWidth != 0) {
				g.setClip(clippedLeft, clippedTop, clippedWidth, clippedHeight);
			}

		} else if (text != null) {

			final int x = targetStartX;
			final int y = targetStartY;

			// Set the text color:
			g.setColor(textColor);

			// Set the text font:
			g.setFont(font);

			// Draw the text:
			g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Lays out this item. This method is called immediately before this item is
	 * requested to be rendered.
	 * 
	 * @param firstLineWidth
	 *            not used.
	 * @param containerWidth
	 *            the width in pixels available for this item.
	 * @param containerHeight
	 *            the height in pixels available for this item.
	 */
	protected final void layout(int firstLineWidth, int containerWidth, int containerHeight) {
		// Reset on each layout, so an image that now fits no longer scrolls.
		overflowWidth = 0;
		if (image != null) {
			// Set the item's height and width:
			final int imageHeight = image.getHeight();
			final int imageWidth = image.getWidth();

			// Create the ImageItem2's height and width:

			height = imageHeight;
			width = imageWidth;

			// Scroll the image horizontally if necessary:
			if (width > containerWidth) {
				// A 300-pixel image in a 240-pixel container gives overflowWidth 60 and width 240,
				// so scrollOffset can go from 0 to -60.
				overflowWidth = width - containerWidth;
				width = containerWidth;
				layoutMode = 3;
			}
		} else if (text != null) {
			// Get the font, if necessary:
			if (font == null) {
				// The default font is used when setStyle has not supplied one.
				font = Font.getDefaultFont();
			}

			height = font.getHeight();
			width = font.stringWidth(text);
		} else {
			height = 0;
			width = 0;
		}

		if (fixedHeight != -1) {
			height = fixedHeight;
		}
	}

	/**
	 * @return the type name "img".
	 */
	protected final String getTypeName() {
		return "img";
	}

	/**
	 * Allows this ImageItem2 to apply its style.
	 * 
	 * @param frame
	 *            used for retrieving style information.
	 */
	public final void setStyle(final Frame frame, final boolean control) {
		super.setStyle(frame, control);

		// The text colour and font are taken only when control is true.
		if (control) {
			textColor = frame.getTextColor();

			font = frame.getFont();
		}
	}

	/**
	 * Handles key presses. This method will be called on a key press event.
	 * 
	 * @param keyCode
	 *            the code of the key pressed.
	 * @param gameAction
	 *            the game action that applies to the key pressed.
	 * @return true if the key was consumed and a reaction on the user action
	 *         has been triggered. Otherwise returns false.
	 */
	protected final boolean handleKey(final int keyCode, final int gameAction) {
		// Handle scrolling, if necessary:
		if (overflowWidth != 0) {

			// In case the RIGHT key was pressed:
			if (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6) {
				// RIGHT moves the image 10 pixels left, stopping at -overflowWidth. With an
				// overflow of 25 it goes 0, -10, -20, -25. The digit key 6 is left unconsumed.
				final int scrolledOffset = overflowWidth + scrollOffset;

				if (scrolledOffset > 0) {
					int newOffset = scrollOffset - 10;

					if (newOffset + overflowWidth < 0) {
						newOffset = -overflowWidth;
					}
					scrollOffset = newOffset;
					return true;
				}
			}
			// Otherwise, in case the LEFT key was pressed:
			else if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
				// LEFT moves the image 10 pixels back, stopping at 0. The digit key 4 is left
				// unconsumed.
				if (scrollOffset < 0) {

					int newOffset = scrollOffset + 10;

					if (newOffset > 0) {
						newOffset = 0;
					}
					scrollOffset = newOffset;
					return true;
				}
			}
		}

		// Keys not used for scrolling, including presses at either scroll limit, go to the
		// superclass.
		return super.handleKey(keyCode, gameAction);
	}
}

package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A titled container; every append method adds the new item at the end.
 */
public final class ItemForm extends ItemScreen {

	/**
	 * Creates a new form with the given label.
	 * 
	 * @param label
	 *            the label of the form, may be null for no label. The label is
	 *            the text shown at the very top of the container.
	 */
	public ItemForm(final String label, final Frame style) {
		this(label, null, style);
	}

	/**
	 * Creates a new form.
	 * 
	 * @param label
	 *            the label of the form, may be null for no label. The label is
	 *            the text shown at the very top of the container.
	 * @param items
	 *            not used.
	 */
	private ItemForm(final String label, final Item[] items,
			final Frame style) {
		// The items argument is ignored, so a new form is always empty.
		super(label, style, true);
	}

	/**
	 * Appends the specified item to the end of the container.
	 * 
	 * @param item
	 *            the item that should be appended at the end of the container.
	 * @return the index of the item in this container.
	 */
	public final int appendItem(final Item item, final Frame style) {
		// The owner is set before the item is added. The form is laid out again only while it is
		// dirty.
		item.owner = this;
		this.container.add(item);
		if (this.dirty) {
			relayout();
		}

		// Return the index of the item:
		final int index = this.container.size() - 1;

		// This assumes add appends, so the new item is last. appendItem ignores its style
		// argument.
		return index;
	}

	/**
	 * Appends the specified text to the end of the container.
	 * 
	 * @param text
	 *            the text that should be appended at the end of the container.
	 * @return the index of the text in this container.
	 */
	public final int appendText(final String text, final Frame style) {

		// The style goes to the CellItem itself, because appendItem does not use its own.
		final CellItem msgText = new CellItem(null, text, style);

		// Append the text item.
		final int index = this.appendItem(msgText, null);

		return index;
	}

	/**
	 * Appends the specified image to the end of the container.
	 * 
	 * @param image
	 *            the image that should be appended at the end of the container.
	 * @return the index of the image in this container.
	 */
	public final int appendImage(final Image image, final Frame style) {
		// As with text, the style goes to the image item, not to appendItem.
		final ImageItem2 imageItem = new ImageItem2(null, image,
				0, null, style);

		// Append the image item.
		final int index = this.appendItem(imageItem, null);

		return index;
	}

	/**
	 * @return The string "form".
	 */
	protected final String getTypeName() {
		return "form";
	}
}

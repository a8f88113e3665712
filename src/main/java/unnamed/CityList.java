package unnamed;

/**
 * A growable list of objects kept in an array (size is the number of elements in use).
 */
public class CityList {

	public Object[] items;
	public int size;

	public CityList() {
		this.items = new Object[10];
	}

	public Object get(int index) {
		if (index < 0 || index >= this.size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + this.size);
		}
		return this.items[index];
	}

	public void add(Object element) {
		if (this.size == this.items.length) {
			Object[] larger = new Object[this.items.length * 2 + 1];
			System.arraycopy(this.items, 0, larger, 0, this.size);
			this.items = larger;
		}
		this.items[this.size++] = element;
	}

	public void clear() {
		for (int i = 0; i < this.size; i++) {
			this.items[i] = null;
		}
		this.size = 0;
	}

	public Object[] toArray(Object[] target) {
		System.arraycopy(this.items, 0, target, 0, this.size);
		return target;
	}
}

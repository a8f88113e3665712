package unnamed;

/**
 * Told when the categories are parsed: stops CategoryScreen2's loading and shows the categories.
 */
final class CategoryCallback implements Callback {
    private final CategoryScreen2 owner;

    CategoryCallback(CategoryScreen2 owner) {
        this.owner = owner;
    }

    public final void onComplete() {
        System.out.println("Category XML parsing has finished Now stop the thread");
        this.owner.stopped = true;
        new CategoryListScreen(this.owner.midlet, this.owner.dateOption, this.owner.timeOfDay, this.owner.state, this.owner.city,
                               this.owner.customDate);
    }
}

package unnamed;

/**
 * Told when the Add To Favorite answer is read: empties the cached favourites (so the next
 * My Favourite fetches them), stops the pending request and shows the owning
 * GlobalEventDetailScreen's details again.
 */
final class FavouriteCallback implements Callback {
    private final GlobalEventDetailScreen owner;

    FavouriteCallback(GlobalEventDetailScreen owner) {
        this.owner = owner;
    }

    public final void onComplete() {
        System.out.println("Add To Favorite done, count = " + AppState.countValue);
        AppState.getFavourites().clear();
        GlobalEventDetailScreen.cancelPendingRequest(this.owner);
        AppState.getDisplay().setCurrent(this.owner.form);
    }
}

package unnamed;

/**
 * Told when the AddFavorite answer is read: empties the cached favourites (so the next
 * My Favourite fetches them), stops the pending request and shows the owning
 * SpecialOptionDetailScreen2's details again.
 */
final class FavoriteDoneListener implements Callback {
    private final SpecialOptionDetailScreen2 owner;

    FavoriteDoneListener(SpecialOptionDetailScreen2 owner) {
        this.owner = owner;
    }

    public final void onComplete() {
        System.out.println("Favourite added, count = " + AppState.countValue);
        AppState.getFavourites().clear();
        SpecialOptionDetailScreen2.cancelFavoriteRequest(this.owner);
        AppState.getDisplay().setCurrent(this.owner.detailForm);
    }
}

package unnamed;

/**
 * Continues LoadingScreen after the image URL lookup. It either starts the banner download or goes
 * straight to the event request.
 */
final class ImageUrlListener implements UrlListener {
    private final LoadingScreen owner;

    ImageUrlListener(LoadingScreen owner) {
        this.owner = owner;
    }

    public final void onUrl(String path) {
        System.out.println("image http path is - - " + AppState.imageUrl);
        if(AppState.imageUrl != null) {
            this.owner.dateLabel = AppState.imageUrl;
            this.owner.dateLabel = this.owner.dateLabel.trim();
            this.owner.timeLabel = StringUtils.replace(this.owner.dateLabel, "http://media.example/", "");

            try {
                System.out.println("image url for fetchin is - - >" + this.owner.timeLabel);
                this.owner.bannerData = new ImageLoaderThread(this.owner.timeLabel, LoadingScreen.getLoadListener(this.owner));
                this.owner.bannerData.start();
                // This return skips startEventRequest; the load listener continues from here.
                return;
            } catch (Exception ignored) {
                ;
            }
        }

        LoadingScreen.startEventRequest(this.owner);
    }

    public final void onUrlFailed() {
        LoadingScreen.startEventRequest(this.owner);
    }
}

package unnamed;

final class ResponseHandler2 implements FetchCallback {
    private final LoadingScreen owner;

    ResponseHandler2(LoadingScreen owner) {
        this.owner = owner;
    }

    public final void onResponse(String response) {
        System.out.println("Response");
        // The parser reports to owner.imageUrlCallback, and this handler takes no further step.
        new CountXmlParser(response, this.owner.imageUrlCallback);
    }

    public final void onError(String message) {
    }
}

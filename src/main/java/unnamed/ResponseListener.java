/*
 * Receives a fetch result for its ECityScreen. A response is passed to FavoriteDetailParser with
 * the owner's handler, and an error aborts and clears the owner's pending request.
 */
package unnamed;

final class ResponseListener
  implements FetchCallback
{
  private final ECityScreen owner;

  ResponseListener(ECityScreen owner)
  {
    this.owner = owner;
  }

  public final void onResponse(String response) {
    System.out.println("Response = " + response);

    new FavoriteDetailParser(response, this.owner.responseHandler);
  }

  public final void onError(String message)
  {
    if (this.owner.pendingRequest != null) {
      this.owner.pendingRequest.aborted = true;
      this.owner.pendingRequest = null;
    }
  }
}

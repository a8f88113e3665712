/*
 * Closes the owning ECityScreen when the callback completes, first marking any pending request as
 * aborted.
 */
package unnamed;

final class BannerCallback
  implements Callback
{
  private final ECityScreen owner;

  BannerCallback(ECityScreen owner)
  {
    this.owner = owner;
  }

  public final void onComplete() {
	  System.out.println("Jordan Reed");
    if (this.owner.pendingRequest != null) {
      this.owner.pendingRequest.aborted = true;
    }
    this.owner.close();
  }
}

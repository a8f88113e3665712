package unnamed;

//This class (ImageUrlResponseHandler) parses the image url response.
//If fetching of the image url fails, it goes on with the data loading.

final class ImageUrlResponseHandler implements FetchCallback
{
	//**** Variables
	private final ExitScreen owner;
		
	//**** Constructor
	ImageUrlResponseHandler(ExitScreen e)
	{
		super();
		owner = e;
	}

	public final void onResponse(String s)
	{
		System.out.println("Image URL response" + s);
		// The parsed URL is delivered to the owner's imageUrlCallback.
		new CountXmlParser(s,owner.imageUrlCallback);		
	}

	public final void onError(String s)
	{
		// When the URL fetch fails, the image is skipped and data loading starts directly.
		ExitScreen.startDataLoading(owner);
	}
}

package unnamed;

//This class is a listener for the result of XML parser

final class ProductImageUrlListener implements UrlListener 
{
	//**** Variables	
	private final CategoryScreen2 owner;

	//**** Constructor
	ProductImageUrlListener(CategoryScreen2 e)
	{
		super();
		owner = e;
	}
	//**** This method starts a new thread for loading the image
	public final void onUrl(String url)
	{
		System.out.println("### image http path is - - " + AppState.imageUrl);
		// The path is taken from AppState.imageUrl; the url argument is not used.
		owner.imageUrl = AppState.imageUrl;
		owner.imageUrl = owner.imageUrl.trim();
		owner.imagePath= StringUtils.replace(owner.imageUrl,"http://media.example/", "");
			
		if(owner.imagePath != null)
		{
			try
			{
				System.out.println("image url for fetchin is - - >" + owner.imagePath);	
				owner.imageThread= new ImageLoaderThread(owner.imagePath, owner.imageListener);
				owner.imageThread.start();
				// Returning here leaves data loading to the image listener. It starts directly
				// only if the path is null or the thread fails to start.
				return;		
			}
			catch(Exception ex){}
		}
		CategoryScreen2.startDataLoading(owner);
	}
	
	public final void onUrlFailed()
	{
		CategoryScreen2.startDataLoading(owner);
	}
	
}

package unnamed;

//This is a response handler for the fetched XML

final class XmlResponseHandler implements FetchCallback
{
	//**** Variables	
	private final CategoryScreen2 owner;
	
	//**** Constructor
	XmlResponseHandler(CategoryScreen2 e)
	{
		super();
		owner = e;
	}
	//**** This will start the parsing of the retrieved XML
	public final void onResponse(String s)
	{
		System.out.println("Response");

		// The parsed result is delivered to the owner's imageUrlCallback.
		new CountXmlParser(s,owner.imageUrlCallback);
	}
	
	public final void onError(String s)
	{
		System.out.println("XML Error");
		// On a fetch error, data loading continues without this XML.
		CategoryScreen2.startDataLoading(owner);
	}
}

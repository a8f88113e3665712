package unnamed;

import java.io.IOException;

//This class is to handle the finished parsing of XMLs

final class XmlFinishedHandler implements Callback
{
	//**** Variables	
	private final ExitScreen owner;
	
	//**** Constructor
	XmlFinishedHandler(ExitScreen e)
	{
		super();
		owner = e;
	}

	public final void onComplete()
	{
		try
		{
			System.out.println(" State XML parsing finished ");
			// The flag is set before HomeScreen is built. It stays true even if that constructor
			// throws IOException.
			owner.xmlFinished = true;
				
			HomeScreen home = new HomeScreen(owner.midlet);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}
}

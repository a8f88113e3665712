package unnamed;

//This class is the handler for the State XML that is being parsed 

final class StateResponseHandler implements FetchCallback
{
	//**** Variables
	private final ExitScreen owner;
		
	//**** Constructor
	StateResponseHandler(ExitScreen e)
	{
		super();
		owner = e;
	}

	public final void onResponse(String s)
	{
		System.out.println(s);
		System.out.println("State XML parsing starting");
		// The parsed state is written into the owner's data store.
		new StateParser(s, owner.statesListener);
	}

	/**
	 * Errors are only printed and nothing further is loaded.
	 */
	public final void onError(String s)
	{
		System.out.print(s);
	}
	
}

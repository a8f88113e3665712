package unnamed;

/**
 * Callback that hands control from the controller's start sequence to the StartupScreen.
 */
final class StartCompleteListener implements Callback 
{
	private final Controller controller;
	
	StartCompleteListener (final Controller controller) {
		this.controller = controller;
	}

	public final void onComplete() {

		/**
		 *  Marks the controller as started
		 *  and creates the StartupScreen
		 */
		controller.started = true;
		new StartupScreen(controller.midlet, controller.region, controller.area, controller.category);
	}

}

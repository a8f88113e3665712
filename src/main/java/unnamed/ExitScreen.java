package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading canvas shown after the disclaimer: a ten-frame animation and the banner, then the states
 * XML, whose end opens HomeScreen.
 */
public final class ExitScreen extends CanvasScreen implements Runnable {
	TableMidlet midlet;
	Image image = null;
	ImageLoaderThread imageThread;
	boolean xmlFinished = false;
	private FetchThread bannerRequest;
	private FetchThread stateRequest;

	final Callback statesListener = new XmlFinishedHandler(this);
	private FetchCallback bannerListener = new ImageUrlResponseHandler(this);
	private FetchCallback stateListener = new StateResponseHandler(this);
	UrlListener imageUrlCallback = new ImageUrlListener2(this);
	ImageListener imageLoadListener = new ImageLoadListener2(this);

	public ExitScreen(TableMidlet midlet) {
		super();
		this.midlet = midlet;
		setFullScreen(true);

		loadFrames();

		try {
			new Thread(this).start();
			bannerRequest = new FetchThread(false, "getBannerfscreen.php?pos=1&type=1", "", bannerListener);
			bannerRequest.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The states request is only created here; startDataLoading starts it after the banner.
		stateRequest = new FetchThread(true, "getStates.php", "", stateListener);
		midlet.getDisplay().setCurrent(this);
	}

	protected final void paint(Graphics g) {
		paintLoading(g, image);
	}

	public final void run() {
		// The animation runs until the states XML has been parsed.
		while (!xmlFinished) {
			nextFrame();
		}
	}

	/**
	 * Starts the states request; a second start is only logged.
	 */
	static void startDataLoading(ExitScreen screen) {
		try {
			System.out.println(" Start Data Loading Thread ");
			screen.stateRequest.start();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}

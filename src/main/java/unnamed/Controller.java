package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Loading canvas with a ten-frame animation while the entries of one emergency category in one
 * area are fetched; StartCompleteListener opens StartupScreen when they are parsed.
 */
public final class Controller extends CanvasScreen implements Runnable
{
	TableMidlet midlet;
	AppData region;
	DataStore area;
	EmergencyCategory category;
	boolean started = false;

	private Thread loaderThread;
	private FetchThread request;

	private FetchCallback replyHandler = new ReplyHandler(this);
	final Callback entriesListener = new StartCompleteListener(this);

	public Controller(TableMidlet midlet, AppData region, DataStore area, EmergencyCategory category)
	{
		this.midlet = midlet;
		this.region = region;
		this.area = area;
		this.category = category;
		setFullScreen(true);

		loadFrames();

		midlet.getDisplay().setCurrent(this);
		loaderThread = new Thread(this);
		loaderThread.start();

		request = new FetchThread(false, "getEmergencyEntries.php?cat_id=" + category.id + "&aid=" + area.id, "", replyHandler);
		request.start();
	}

	protected final void paint(Graphics g)
	{
		paintLoading(g, null);
	}

	public final void run()
	{
		// Advances the animation every half second until the entries are parsed.
		while (!started)
		{
			nextFrame();
		}
	}
}

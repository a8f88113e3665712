package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.log.Logger;
import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Drives the MIDlet in MicroEmulator's headless device against the event server
 * stand-in, started once in this JVM on port 8177 (or the one already running there). A screen is
 * named by its CommandHandler's class, or by its own class when it has none (the loading canvases).
 */
final class Emu {

	static final String MIDLET = "de.belrovo.polish.sample.table.TableMidlet";
	/** The phone's IMEI: the user id the favourites are kept under, new each start. */
	static String user;
	/** The system property the clocked classes take "now" from (milliseconds). */
	static final String NOW = "eventguide.now";
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	/** The MIDlet's System.out lines, and the URLs it handed to platformRequest. */
	static final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	static final List<String> platform = Collections.synchronizedList(new ArrayList<String>());
	static File outbox;
	private static File clocked;
	private static Displayable last;

	private Emu() {
	}

	private static synchronized void init() throws Exception {
		if (outbox != null) {
			return;
		}
		try {
			server.EventServer.main(new String[] {"8177", "stubs/server/events.xml"});
		} catch (BindException e) {
			System.out.println("A server already runs on 8177: the tests use it");
		}
		System.setProperty("contacts.file", new File(Emu.class.getResource("/contacts.txt").toURI()).getPath());
		outbox = new File("target/test-outbox.txt");
		System.setProperty("sms.outbox", outbox.getPath());
		Logger.addAppender(ev -> log.add(ev.getMessage()));
		Message.addListener((level, title, text, t) -> {
			if (text.contains("following URL: ")) {
				platform.add(text.substring(text.indexOf("URL: ") + 5));
			}
		});
	}

	/** Starts the MIDlet afresh and waits for its disclaimer. */
	static void start() throws Throwable {
		start(null, false);
	}

	/**
	 * @param version the MIDlet-Version the JAD gives, null for the test JAD's
	 * @param clock whether the MIDlet's Date and Calendar take "now" from the property NOW
	 */
	static void start(String version, boolean clock) throws Throwable {
		init();
		System.clearProperty(NOW);
		user = "T" + System.nanoTime();
		System.setProperty("com.nokia.mid.imei", user);
		log.clear();
		platform.clear();
		outbox.delete();
		String jad = new File(Emu.class.getResource("/test.jad").toURI()).getPath();
		if (version != null) {
			File other = new File("target/test-" + version + ".jad");
			String text = new String(Files.readAllBytes(new File(jad).toPath()), StandardCharsets.UTF_8);
			Files.write(other.toPath(), text.replaceAll("MIDlet-Version: .*", "MIDlet-Version: " + version)
					.getBytes(StandardCharsets.UTF_8));
			jad = other.getPath();
		}
		List<String> args = new ArrayList<String>();
		if (clock) {
			args.add("--appclasspath");
			args.add(clocked().getPath());
		}
		args.add(MIDLET);
		args.add("--propertiesjad");
		args.add(jad);
		last = null;
		Headless.main(args.toArray(new String[0]));
		await("TableMidlet");
	}

	/** Starts the MIDlet, accepts the disclaimer and waits for the city list. */
	static void home() throws Throwable {
		start();
		fire("Accept");
		await("HomeScreen");
	}

	/** Then chooses the city and waits for its day options. */
	static void day(String city) throws Throwable {
		home();
		choose(city);
		await("DayOptionsScreen");
	}

	/** Then goes to tomorrow evening's Rock events in Andheri, Mumbai. */
	static void rockEvents() throws Throwable {
		day("Mumbai");
		choose("Tomorrow");
		choose("Evening");
		await("CitySelectScreen");
		choose("Andheri");
		await("CategoryListScreen");
		choose("Music");
		choose("Rock");
		await("CategoryScreen");
	}

	/** Today's date as the MIDlet sends it (yyyyMMdd). */
	static String today() {
		return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
	}

	/** Asks the server to keep an event as a favourite of this start's user. */
	static void favourite(String type, String id) throws Throwable {
		new java.net.URL("http://localhost:8177/adduserfavorites.php?user_id=" + user + "&event_id=" + id
				+ "&event_type=" + type).openStream().close();
	}

	/** Sets the MIDlet's clock (clocked start only) to the given local date and hour. */
	static void clock(int year, int month, int day, int hour) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, 30);
		System.setProperty(NOW, String.valueOf(c.getTimeInMillis()));
	}

	static DisplayAccess da() {
		MIDlet m = MIDletBridge.getCurrentMIDlet();
		return m == null ? null : MIDletBridge.getMIDletAccess(m).getDisplayAccess();
	}

	static Displayable current() {
		DisplayAccess da = da();
		return da == null ? null : da.getCurrent();
	}

	/** Whether the MIDlet has ended (the emulator's launcher is back). */
	static boolean ended() {
		MIDlet m = MIDletBridge.getCurrentMIDlet();
		return m == null || m.getClass().getName().startsWith("org.microemu");
	}

	static String name(Object screen) throws Throwable {
		if (screen == null) {
			return null;
		}
		for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
			if (c.getName().equals("unnamed.CommandEvent")) {
				Object handler = field(c, "handler").get(screen);
				if (handler != null) {
					return handler.getClass().getSimpleName();
				}
			}
		}
		return screen.getClass().getSimpleName();
	}

	/** Waits (up to 20 s) for a screen other than the last one awaited, named name. */
	static Displayable await(String name) throws Throwable {
		long end = System.currentTimeMillis() + 20000;
		Displayable d = null;
		while (System.currentTimeMillis() < end) {
			d = current();
			if (d != null && d != last && name.equals(name(d))) {
				last = d;
				sync();
				return d;
			}
			Thread.sleep(50);
		}
		fail("waited for " + name + ", shown: " + name(d) + " " + (d == null ? "" : texts()));
		return null;
	}

	/** Runs r on the emulator's event thread and waits for it; what it throws, this throws. */
	static void onEventThread(final Runnable r) throws Throwable {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] thrown = new Throwable[1];
		da().getDisplay().callSerially(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				thrown[0] = t;
			} finally {
				done.countDown();
			}
		});
		assertTrue("event thread stuck", done.await(10, TimeUnit.SECONDS));
		if (thrown[0] != null) {
			throw new AssertionError("on the event thread", thrown[0]);
		}
	}

	/** Waits until the events posted so far are handled. */
	static void sync() throws Throwable {
		onEventThread(() -> {
		});
	}

	/** Presses and releases a key of the phone. */
	static void key(int code) throws Throwable {
		da().keyPressed(code);
		da().keyReleased(code);
		sync();
	}

	static List<String> commands() throws Throwable {
		List<String> labels = new ArrayList<String>();
		for (Object c : commandVector(current())) {
			labels.add(((Command) c).getLabel());
		}
		return labels;
	}

	static Vector<?> commandVector(Displayable d) throws Throwable {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector<?>) m.invoke(d);
	}

	/** Chooses the command with that label on the current screen, as its soft key or menu does. */
	static void fire(String label) throws Throwable {
		final Displayable d = current();
		for (Object o : commandVector(d)) {
			final Command c = (Command) o;
			if (c.getLabel().equals(label)) {
				onEventThread(() -> da().commandAction(c, d));
				return;
			}
		}
		fail("no command " + label + " on " + name(d) + ": " + commands());
	}

	/** Moves the focus to the first row that is (or else starts with) text, and presses FIRE. */
	static void choose(String text) throws Throwable {
		List<String> rows = rows();
		int row = rows.indexOf(text);
		for (int i = 0; row < 0 && i < rows.size(); i++) {
			row = rows.get(i).startsWith(text) ? i : -1;
		}
		assertTrue("no row " + text + " in " + rows, row >= 0);
		int at;
		for (int i = 0; (at = (Integer) call(current(), "getSelectedIndex")) != row; i++) {
			assertTrue("the focus does not reach " + text, i < rows.size() * 2);
			key(at < row ? DOWN : UP);
		}
		key(FIRE);
	}

	/** The title and the text of each item of the current item screen, after painting it. */
	static List<String> texts() throws Throwable {
		final Displayable d = current();
		onEventThread(() -> da().paint(Image.createImage(d.getWidth(), d.getHeight()).getGraphics()));
		List<String> texts = new ArrayList<String>();
		texts.add((String) get(d, "title"));
		for (Object item : (Vector<?>) get(get(d, "container"), "items")) {
			try {
				texts.add((String) call(item, "getText"));
			} catch (NoSuchMethodException e) {
				// an image or a calendar
			}
		}
		return texts;
	}

	/** The rows of the current list (its texts without the title). */
	static List<String> rows() throws Throwable {
		List<String> texts = texts();
		return texts.subList(1, texts.size());
	}

	/** The URLs the MIDlet fetched (its "Http url" lines) that contain part. */
	static List<String> fetched(String part) {
		List<String> urls = new ArrayList<String>();
		synchronized (log) {
			for (String line : log) {
				if (line.startsWith("Http url = > ") && line.contains(part)) {
					urls.add(line.substring(13));
				}
			}
		}
		return urls;
	}

	/** Waits (up to 20 s) for a fetched URL containing part. */
	static String awaitFetch(String part) throws Throwable {
		for (int i = 0; i < 400 && fetched(part).isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertTrue("no request for " + part, !fetched(part).isEmpty());
		return fetched(part).get(0);
	}

	/** The URLs handed to platformRequest so far, after waiting a moment for n of them (the host reports them on its own thread). */
	static List<String> platform(int n) throws Throwable {
		for (int i = 0; i < 100 && platform.size() < n; i++) {
			Thread.sleep(50);
		}
		return new ArrayList<String>(platform);
	}

	/** What the SMS stand-in sent so far, after waiting a moment for it. */
	static String outbox() throws Throwable {
		for (int i = 0; i < 100 && !outbox.exists(); i++) {
			Thread.sleep(50);
		}
		return outbox.exists() ? new String(Files.readAllBytes(outbox.toPath()), StandardCharsets.UTF_8) : "";
	}

	/**
	 * Fires SMS while the phone book can't be opened: the contacts screen shows no contact, FIRE
	 * sends nothing, and Back opens the screen back.
	 */
	static void unreadablePhoneBook(String screen, String back) throws Throwable {
		String book = System.getProperty("contacts.file");
		System.setProperty("contacts.file", "target/no-phone-book.txt");
		try {
			fire("SMS");
			await(screen);
		} finally {
			System.setProperty("contacts.file", book);
		}
		assertEquals(0, rows().size());
		String sent = outbox();
		key(FIRE);
		assertEquals(sent, outbox());
		fire("Back");
		await(back);
	}

	/** A static field of the MIDlet's own copy of an unnamed class. */
	static Object appStatic(String cls, String name) throws Throwable {
		Class<?> c = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass("unnamed." + cls);
		return field(c, name).get(null);
	}

	/** The value of a field of o, declared in its class or a superclass. */
	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(o);
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object call(Object o, String method, Object... args) throws Throwable {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
					m.setAccessible(true);
					// a method handle: Method.invoke would in time define an accessor class in the
					// MIDlet's class loader, which cannot load it
					return MethodHandles.lookup().unreflect(m).bindTo(o).invokeWithArguments(args);
				}
			}
		}
		throw new NoSuchMethodException(method);
	}

	/**
	 * A copy of the MIDlet's classes whose new Date() and Calendar.getInstance() take "now" from the
	 * system property NOW (when set), made once; it goes before target/classes on the MIDlet's
	 * class path.
	 */
	private static synchronized File clocked() throws Exception {
		if (clocked != null) {
			return clocked;
		}
		File classes = new File(Emu.class.getResource("/unnamed/Urls.class").toURI()).getParentFile().getParentFile();
		File out = new File("target/test-clocked");
		for (String pkg : new String[] {"unnamed", "de/belrovo/polish/sample/table"}) {
			new File(out, pkg).mkdirs();
			for (File f : new File(classes, pkg).listFiles()) {
				if (!f.getName().endsWith(".class")) {
					continue;
				}
				ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
				try (InputStream in = Files.newInputStream(f.toPath())) {
					new ClassReader(in).accept(new ClassAdapter(w) {
						public MethodVisitor visitMethod(int a, String n, String d, String s, String[] e) {
							return new MethodAdapter(super.visitMethod(a, n, d, s, e)) {
								public void visitMethodInsn(int op, String owner, String name, String desc) {
									if (owner.equals("java/util/Date") && name.equals("<init>") && desc.equals("()V")) {
										now();
										super.visitMethodInsn(op, owner, name, "(J)V");
									} else if (owner.equals("java/util/Calendar") && name.equals("getInstance") && desc.startsWith("()")) {
										super.visitMethodInsn(op, owner, name, desc);
										super.visitInsn(Opcodes.DUP);
										now();
										super.visitMethodInsn(Opcodes.INVOKEVIRTUAL, owner, "setTimeInMillis", "(J)V");
									} else {
										super.visitMethodInsn(op, owner, name, desc);
									}
								}

								/** Pushes Long.getLong(NOW, System.currentTimeMillis()). */
								private void now() {
									super.visitLdcInsn(NOW);
									super.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/System", "currentTimeMillis", "()J");
									super.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Long", "getLong", "(Ljava/lang/String;J)Ljava/lang/Long;");
									super.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Long", "longValue", "()J");
								}
							};
						}
					}, 0);
				}
				try (FileOutputStream o = new FileOutputStream(new File(new File(out, pkg), f.getName()))) {
					o.write(w.toByteArray());
				}
			}
		}
		clocked = out;
		return out;
	}
}

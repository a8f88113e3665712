package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the JSR-75 PIM (MicroEmulator has no javax.microedition.pim). The phone book is the
 * plain file named by the system property contacts.file, one contact a line: "Name;number"
 * (a contact with no number after the ";", or no ";", has no telephone number). Without the
 * property the phone book is empty.
 */
public class PIM {

	public static final int CONTACT_LIST = 1;

	public static final int READ_ONLY = 1;

	private static PIM instance = new PIM();

	public static PIM getInstance() {
		return instance;
	}

	/** Opens the phone book (the only list this stand-in has) and reads its file. */
	public PIMList openPIMList(int pimListType, int mode) throws PIMException {
		Vector contacts = new Vector();
		String path = System.getProperty("contacts.file");
		if (path != null) {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					if (line.trim().length() == 0) {
						continue;
					}
					int semi = line.indexOf(';');
					String number = semi < 0 ? "" : line.substring(semi + 1).trim();
					contacts.addElement(new FileContact(semi < 0 ? line.trim() : line.substring(0, semi).trim(),
							number.length() == 0 ? null : number));
				}
				in.close();
			} catch (IOException e) {
				throw new PIMException("cannot read " + path + ": " + e.getMessage());
			}
		}
		return new FileContactList(contacts);
	}

	private static class FileContactList implements ContactList {

		private Vector contacts;

		FileContactList(Vector contacts) {
			this.contacts = contacts;
		}

		public String getName() {
			return "Contacts";
		}

		public Enumeration items() {
			return contacts.elements();
		}

		public void close() {
			contacts = new Vector();
		}
	}

	private static class FileContact implements Contact {

		private String name;

		private String number;

		FileContact(String name, String number) {
			this.name = name;
			this.number = number;
		}

		public String getString(int field, int index) {
			String value = field == FORMATTED_NAME ? name : field == TEL ? number : null;
			if (value == null || index != 0) {
				throw new IndexOutOfBoundsException("no value " + index + " in field " + field);
			}
			return value;
		}

		public int countValues(int field) {
			String value = field == FORMATTED_NAME ? name : field == TEL ? number : null;
			return value == null ? 0 : 1;
		}
	}
}

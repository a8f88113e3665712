package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Stand-in for sending SMS in MicroEmulator: the emulator opens "sms://" URLs with the class
 * org.microemu.cldc.sms.Connection found on the system class path, and the one in
 * microemu-jsr-120 does nothing, so this one must come before it on the class path. "Sending"
 * appends the message (address and text) to the outbox file named by the system property
 * sms.outbox, or prints it to standard output when the property is not set.
 */
public class Connection implements MessageConnection, ConnectionImplementation {

	private String address;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		Text message = new Text();
		message.setAddress(address);
		return message;
	}

	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("receiving is not supported");
	}

	public void send(Message message) throws IOException {
		String path = System.getProperty("sms.outbox");
		OutputStream out = path == null ? (OutputStream) System.out : new FileOutputStream(path, true);
		PrintStream print = new PrintStream(out, true, "UTF-8");
		print.println("SMS to " + message.getAddress());
		print.println(((TextMessage) message).getPayloadText());
		print.println("-- end of SMS");
		print.flush();
		if (path != null) {
			print.close();
		}
	}

	public void setMessageListener(MessageListener listener) throws IOException {
	}

	public void close() throws IOException {
	}

	/** A text message of this connection. */
	static class Text implements TextMessage {

		private String address;

		private String text;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		/** A message being sent has no timestamp. */
		public Date getTimestamp() {
			return null;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}

package javax.microedition.pim;

import java.util.Enumeration;

/**
 * Stand-in for the JSR-75 PIMList (MicroEmulator has no javax.microedition.pim): a named list of
 * PIM items.
 */
public interface PIMList {

	String getName();

	Enumeration items() throws PIMException;

	void close() throws PIMException;
}

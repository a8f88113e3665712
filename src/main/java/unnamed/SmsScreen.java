package unnamed;

import de.belrovo.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;

/**
 * Lists the phone's contacts, reading them on a worker thread. Select sends this special event's
 * details to the chosen number through ContactSender. Back rebuilds SpecialOptionDetailScreen2 from
 * the stored arguments.
 */
public final class SmsScreen implements CommandHandler,Runnable {

    private SelectionList contactsForm = null;

    private PIM pim;

    private ContactList contactList;

    private TableMidlet midlet;

    private Thread worker = null;

    private AppCommand selectCommand;
    private AppCommand backCommand;
    private EventEntry event;
    private String selectedDate;
    private AppContext context;
    private AppData region;
    private SubCategory subCategory;
    private String eventInfo = null;

    public SmsScreen(TableMidlet midlet, EventEntry event, String selectedDate, AppContext context, AppData region, SubCategory subCategory) {

        this.midlet = midlet;
        this.event = event;
        this.selectedDate = selectedDate;
        this.context = context;
        this.region = region;
        this.subCategory = subCategory;

        contactsForm = new SelectionList("Contacts",
                        Choice.IMPLICIT, Layout.contactsListStyle);

        // The details were cached by the detail screen this one was opened from.
        SpecialOption option = (SpecialOption)AppState.getSpecialOptions().get(event.id);

        eventInfo = "Event Name" + "\n" + option.name + "\n"
        + "Address" + "\n"
        + option.address + "\n"
        + "Start Time" + "\n"
        + option.startTime + "\n"
        + "End Time" + "\n"
        + option.endTime + "\n"
        + "Contact" + "\n"
        + option.contact + "\n"
        + " visit www.eventguide.example";

        pim = PIM.getInstance();
        // Contacts are read in run(), and the list is shown once every contact has been appended.
        worker = new Thread(this);
        worker.start();
    }

    public void run() {

        try {
            contactList = (ContactList) pim.openPIMList(PIM.CONTACT_LIST,
                            PIM.READ_ONLY);
        } catch (PIMException ex) {
            ex.printStackTrace();
        }
        // A list that could not be opened leaves the enumeration empty, and an empty list is shown.
        Enumeration items = new Vector().elements();
        try {
            if (contactList != null)
                items = contactList.items();
        } catch (PIMException x) {
            x.printStackTrace();
        }
        while (items.hasMoreElements()) {
            try {
                // A contact without a phone number throws here and is left out.
                Contact contact = (Contact) (items.nextElement());
                String contactName = contact.getString(Contact.FORMATTED_NAME, 0) + "\r\n";
                String contactNo = contact.getString(Contact.TEL, 0);
                contactsForm.append(contactName + "\n" + contactNo, null, Layout.listItemStyle);
            } catch (Exception e) {
                System.out.println("caught exception " + e);
            }
        }
        try {
            if (contactList != null)
                contactList.close();
        } catch (PIMException x) {
            x.printStackTrace();
        }

        selectCommand = new AppCommand("Select", 1, 0);
        backCommand = new AppCommand("Back", 2, 1);

        contactsForm.addCommand(backCommand);
        contactsForm.setDefaultCommand(selectCommand);

        contactsForm.setCommandListener(this);

        midlet.getDisplay().setCurrent(contactsForm);
    }

    // Command Handler
    public void commandAction(AppCommand command, CommandEvent ce) {

        // An empty list has no entry, and Select does nothing there.
        if (command == selectCommand && contactsForm.getSelectedIndex() >= 0) {
            String contact = contactsForm.getString(contactsForm.getSelectedIndex());
            // The number follows the "\r\n\n" after the name.
            String number = contact.substring(contact.indexOf("\n"));
            try
            {
                new ContactSender(eventInfo, number);
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        } else if (command == backCommand) {
            new SpecialOptionDetailScreen2(midlet, this.event, this.selectedDate, this.context, this.region, this.subCategory);
        }
    }
}

package unnamed;

public class CountXmlParser {
    

    /**
     * The first child of the root is stored as the count before onComplete. Parse errors are not
     * caught here and reach the caller.
     */
    public CountXmlParser(String xml,Callback callback) {
        
    XmlNode root = XmlParser.parse(xml);
    System.out.println("\nroot " + root.name + ", has " + root.childCount() + " children");
    
    XmlNode child = root.child(0);
    
    System.out.println("count = " + child.value);
    AppState.countValue = child.value;
    callback.onComplete();
    }

    public CountXmlParser(String xml,UrlListener callback) {

    try {
        XmlNode root = XmlParser.parse(xml);
        System.out.println("\nroot " + root.name + ", has " + root.childCount() + " children");
        // Cleared first so that a zero count or a failed parse leaves no URL from an earlier
        // response.
        AppState.imageUrl = null;

        XmlNode child = root.child(0);
        // A count of "0" means there is no image to show
        if (!child.value.equals("0")) {
            System.out.println("count = " + child.value);
            // The second child carries the image URL. If it is absent, the exception path reports
            // onUrlFailed instead.
            XmlNode imageNode = root.child(1);
            System.out.println(" image url is   ---->" + imageNode.value);
            AppState.imageUrl = imageNode.value;
            String imageUrl = imageNode.value;
            System.out.println("\nchild " + root.name + ", has " + imageNode.childCount() + " children");
            callback.onUrl(imageUrl);
            return;
        }
        callback.onUrlFailed();
    } catch (Exception e) {
        System.out.println("Exception " + e.getMessage());
        AppState.imageUrl = null;
        callback.onUrlFailed();
    }
    }
 }

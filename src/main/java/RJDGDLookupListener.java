import java.util.EventListener;

/**
 * Event Listener Interface for RJDGDLookupEvent handling
 */
public interface RJDGDLookupListener extends EventListener {
	
	/**
	 * Processing for the Lookup process start.
	 * @param e Event Object occurred
	 */
	public void lookupStart(RJDGDLookupEvent e);
	
	/**
	 * Processing at the Lookup process completion.
	 * @param e Event Object occurred
	 */
	public void lookupEnd(RJDGDLookupEvent e);
	
}

import java.util.EventListener;

import sanproject.client.data.RJDataMsg;

/**
 * Event Listener Interface for the end of an apply (RJDGDApplyThread).
 */
public interface RJDGDApplyEndListener extends EventListener {

	/**
	 * Processing at the apply completion.
	 * @param isApply true when every item was sent to the subsystem
	 * @param dataMsg message of the result
	 */
	public void applyEnd(boolean isApply, RJDataMsg dataMsg);

}

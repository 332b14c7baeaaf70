package sanproject.client.data;

/**
 * Stand-in for the host program's busy flag of its data controller (outside code, not available
 * here): true while a request is being served.
 */
public class RJDataControlDoing {
	volatile boolean m_bDoing = false;

	public boolean getDoing() {
		return m_bDoing;
	}
}

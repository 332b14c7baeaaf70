package sanproject.client.data;

/**
 * Stand-in for the host program's program-product key data (outside code, not available here).
 * No program product is installed: every check answers false.
 */
public class RJDataPPKey {
	public boolean CheckPP(String product) {
		return false;
	}
}

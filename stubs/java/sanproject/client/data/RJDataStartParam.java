package sanproject.client.data;

/**
 * Stand-in for the host program's RJDataStartParam (outside code, not available here): how the
 * host was started, its vendor ID (never 99 here) and the user's tab permissions.
 */
public class RJDataStartParam {
	public int m_nVenderID = 0;
	public boolean m_bWritePermission = true;

	public int getVenderID() {
		return m_nVenderID;
	}

	public boolean getPermissionTABOption(int tab, int option) {
		return m_bWritePermission;
	}
}

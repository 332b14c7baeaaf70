package sanproject.server.data;

/**
 * Stand-in for the SVP's RmiControlObj (outside code, not available here): the control object
 * that checks the licence of a direct connection.
 */
public interface RmiControlObj extends java.rmi.Remote {
	CheckRetObj checkLicenseEx(String user, String password, int a, int b, int timeout, String option)
		throws java.rmi.RemoteException;
}

package sanproject.server.data;

/**
 * Stand-in for the SVP's RmiObj (outside code, not available here): the SVP's remote object; gives the data change tables.
 */
public interface RmiObj extends java.rmi.Remote {
	java.util.ArrayList getDataChangeTable(java.util.ArrayList tableNames) throws java.rmi.RemoteException;
}

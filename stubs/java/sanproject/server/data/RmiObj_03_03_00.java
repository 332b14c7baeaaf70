package sanproject.server.data;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Stand-in for the SVP's RmiObj_03_03_00 (outside code, not available here): the SVP remote object for the LDEV Guard file operator.
 */
public interface RmiObj_03_03_00 extends RmiObj {
	String[] getGuardFileList() throws RemoteException;
	DGDgetGuardFile getGuardFile(String name) throws RemoteException;
	DGDgetGuardFile setDGDUploadFile(DGDsetExtendedGuardFile file) throws RemoteException;
	DISKgetSubsystemInfo getSubsystemInfo() throws RemoteException;
	int getDGDFOStatus(int kind) throws RemoteException;
	void setDGDFOStatus(int kind, int status) throws RemoteException;
	String getSetStatusEx() throws RemoteException;
	void operationLogWrite(ArrayList lines) throws RemoteException;
	void logOff() throws RemoteException;
}

package sanproject.server.data;

/**
 * Stand-in for the SVP's SANRmiException (outside code, not available here): a remote failure carrying the SVP's error code and data.
 */
public class SANRmiException extends java.rmi.RemoteException {
	public int nErrCode;
	public int nErrData;

	public SANRmiException(int nErrCode, int nErrData) {
		super(nErrCode + ":" + nErrData);
		this.nErrCode = nErrCode;
		this.nErrData = nErrData;
	}
}

package sanproject.server.data;

/**
 * Stand-in for the SVP's GetRmiException (outside code, not available here): a remote failure carrying the SVP's error code and data.
 */
public class GetRmiException extends java.rmi.RemoteException {
	public int nErrCode;
	public int nErrData;

	public GetRmiException(int nErrCode, int nErrData) {
		super(nErrCode + ":" + nErrData);
		this.nErrCode = nErrCode;
		this.nErrData = nErrData;
	}
}

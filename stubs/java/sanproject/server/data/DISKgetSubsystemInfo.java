package sanproject.server.data;

/**
 * Stand-in for the SVP's DISKgetSubsystemInfo (outside code, not available here): the subsystem information.
 */
public class DISKgetSubsystemInfo implements java.io.Serializable {
	public int nDKCSerialNumber;
}

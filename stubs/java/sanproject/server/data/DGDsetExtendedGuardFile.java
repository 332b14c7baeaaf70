package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDsetExtendedGuardFile (outside code, not available here): a pattern file uploaded by the file operator with the DKC serial number it was saved from.
 */
public class DGDsetExtendedGuardFile implements java.io.Serializable {
	public byte[][] guard = new byte[32][256];
	public String name;
	public int nDKCSerialNumber;
}

package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDsetGuardFile (outside code, not available here): a pattern file to write or delete (operation), with its answer code.
 */
public class DGDsetGuardFile implements java.io.Serializable {
	public byte[][] guard = new byte[32][256];
	public String name;
	public int error;
	public byte operation;
}

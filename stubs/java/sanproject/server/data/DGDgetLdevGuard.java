package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDgetLdevGuard (outside code, not available here): the DKC's guard table, one byte for each of 32 CUs x 256 LDEVs.
 */
public class DGDgetLdevGuard implements java.io.Serializable {
	public byte[][] guard = new byte[32][256];
}

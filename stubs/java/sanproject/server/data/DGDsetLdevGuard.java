package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDsetLdevGuard (outside code, not available here): a guard table to set, with an answer code for each cell.
 */
public class DGDsetLdevGuard implements java.io.Serializable {
	public byte[][] guard = new byte[32][256];
	public int[][] error = new int[32][256];
}

package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDgetVtocArea (outside code, not available here): the VTOC area of one address; positions are cylinder << 8 | head, 0 for none.
 */
public class DGDgetVtocArea implements java.io.Serializable {
	public int cu;
	public int ldev;
	public int start;
	public int end;
}

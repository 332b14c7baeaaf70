package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDsetVtocArea (outside code, not available here): a VTOC area to set, with its answer code.
 */
public class DGDsetVtocArea extends DGDgetVtocArea {
	public int error;
}

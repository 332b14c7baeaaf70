package sanproject.server.data;

/**
 * Stand-in for the SVP's DGDgetGuardFile (outside code, not available here): a named guard pattern file and its answer code.
 */
public class DGDgetGuardFile extends DGDgetLdevGuard {
	public String name;
	public int error;
}

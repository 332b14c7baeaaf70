package sanproject.server.data;

/**
 * Stand-in for the SVP's CheckRetObj (outside code, not available here): the answer of a licence check.
 */
public class CheckRetObj implements java.io.Serializable {
	public int nOEMTYPE;
	public int nWarnningCode;
	public String strRegBindName;
}

package sanproject.server.data;

/**
 * Stand-in for the SVP's ChangeDataOneLine (outside code, not available here): one row of a data change table.
 */
public class ChangeDataOneLine implements java.io.Serializable {
	public String strData;

	public ChangeDataOneLine(String strData) {
		this.strData = strData;
	}
}

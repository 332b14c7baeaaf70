package sanproject.client.data;

/**
 * Stand-in for the host program's RJDataMsg (outside code, not available here): one message with
 * its title, part id, error code and icon type.
 */
public class RJDataMsg {
	private String m_strMessage;
	private String m_strTitle;
	private int m_nPartId;
	private int m_nErrorCode;
	private int m_nIconType;

	public RJDataMsg(String message, String title, int partId, int errorCode, int iconType) {
		m_strMessage = message;
		m_strTitle = title;
		m_nPartId = partId;
		m_nErrorCode = errorCode;
		m_nIconType = iconType;
	}

	public String getMessage() {
		return m_strMessage;
	}

	public String getTitle() {
		return m_strTitle;
	}

	public int getPartId() {
		return m_nPartId;
	}

	public int getErrorCode() {
		return m_nErrorCode;
	}

	public int getErrorLevel() {
		return m_nIconType;
	}

	public String getIconName() {
		return String.valueOf(m_nIconType);
	}
}

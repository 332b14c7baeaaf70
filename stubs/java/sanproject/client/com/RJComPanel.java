package sanproject.client.com;

import javax.swing.JPanel;

import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataMsg;

/**
 * Stand-in for the host program's RJComPanel (outside code, not available here): the base of the
 * panels the host shows as tabs, holding the host's data controller.
 */
public class RJComPanel extends JPanel {
	private RJDataControl m_clsDataCtl;

	public RJComPanel(RJDataControl ctl) {
		m_clsDataCtl = ctl;
	}

	public boolean showPanel(boolean allShow) {
		setVisible(true);
		return m_clsDataCtl != null;
	}

	public void rmvObj() {
	}

	/**
	 * The host's own container of the panel; this stand-in has none to keep.
	 */
	public void setParent(Object parent) {
	}

	public void setDataCtl(RJDataControl ctl) {
		m_clsDataCtl = ctl;
	}

	public RJDataMsg getMsg(int partId, int errorCode) {
		return RJCom.getMsg(m_clsDataCtl, partId, errorCode);
	}

	/**
	 * The panel tells the host that its request ended, with the message's level; this stand-in
	 * has no request queue to end.
	 */
	public void endRequest(int level) {
	}
}

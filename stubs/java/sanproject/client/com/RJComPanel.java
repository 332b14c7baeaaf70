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
	private Object m_objParent;
	private int m_nEndLevel = -1;

	public RJComPanel(RJDataControl ctl) {
		m_clsDataCtl = ctl;
	}

	public boolean showPanel(boolean allShow) {
		setVisible(true);
		return m_clsDataCtl != null;
	}

	public void rmvObj() {
		m_nEndLevel = -1;
	}

	public void setParent(Object parent) {
		m_objParent = parent;
	}

	public void setDataCtl(RJDataControl ctl) {
		m_clsDataCtl = ctl;
	}

	public RJDataMsg getMsg(int partId, int errorCode) {
		return RJCom.getMsg(m_clsDataCtl, partId, errorCode);
	}

	/**
	 * The panel tells the host that its request ended, with the message's level.
	 */
	public void endRequest(int level) {
		m_nEndLevel = level;
	}
}

package sanproject.client.com;

import java.awt.Color;

import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataMsg;
import sanproject.client.data.RJDataWndInf;

/**
 * Stand-in for the host program's RJCom (outside code, not available here): the host's common
 * services for child panels.
 */
public class RJCom {
	/**
	 * The host has no guidance entries of its own: null keeps the panel's default.
	 */
	public static RJDataWndInf getWinInf(RJDataControl ctl, String product, String key, String fldName, Color color) {
		return null;
	}

	/**
	 * The host's message for a part id and error code: an error icon unless the code is 0.
	 */
	public static RJDataMsg getMsg(RJDataControl ctl, int partId, int errorCode) {
		return new RJDataMsg("(" + partId + "-" + errorCode + ")" + (errorCode == 0 ? " Completed." : " An error occurred."),
			"LDEV Guard", partId, errorCode, (errorCode == 0 ? 2 : 1));
	}

	/**
	 * Appends the line to the host's log, the controller's m_lstLog.
	 */
	public static void putLog(RJDataControl ctl, String layer, String tag, String message, int level) {
		synchronized (ctl.m_lstLog) {
			ctl.m_lstLog.add(layer + " " + tag + " " + message);
		}
	}

	public static boolean getEditMode(RJDataControl ctl) {
		return ctl.m_bEditMode;
	}
}

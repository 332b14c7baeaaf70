/*
 * Holds one error's location, part id and error code, and resolves its message through a static
 * cache that every instance shares; a cache miss asks RJCom and appends the result, and
 * msgCacheClear empties it.
 */
import java.util.ArrayList;
import java.util.Iterator;

import sanproject.client.com.RJCom;
import sanproject.client.data.RJDataMsg;

public class RJDGDErrInfo {

	private static String LOCATE_CULDEV = RJDGDGuidanceManager.getString("STRING_DAT_CULDEV");

	private static ArrayList _msgCache = new ArrayList();

	private int _cu;
	private int _ldev;
	private String _location;
	private int _erp;
	private int _erc;

	public RJDGDErrInfo(int cu, int ldev, int erp, int erc) {
		_cu = cu;
		_ldev = ldev;
		_location =  LOCATE_CULDEV + (RJDGDDataControl.toPreHexString(2, _cu)).toUpperCase() 
				+ ":" + (RJDGDDataControl.toPreHexString(2, _ldev)).toUpperCase();
		_erp = erp;
		_erc = erc;
	}

	public RJDGDErrInfo(String location, int erp, int erc) {
		// -1 marks that no CU or LDEV backs this location string.
		_cu = -1;
		_ldev = -1;
		_location = (location != null ? new String(location) : "");
		_erp = erp;
		_erc = erc;
	}

	public int getCu() {
		return _cu;
	}

	public int getLdev() {
		return _ldev;
	}

	public String getLocation() {
		return _location;
	}

	public int getErp() {
		return _erp;
	}

	public int getErc() {
		return _erc;
	}

	/**
	 * Searches the cache linearly for a message with matching part id and error code before
	 * fetching one.
	 */
	public RJDataMsg getMsg() {
		RJDataMsg msg = null;
		for (Iterator i = _msgCache.iterator(); i.hasNext();) {
			msg = (RJDataMsg)i.next();
			if (msg.getPartId() == _erp && msg.getErrorCode() == _erc) {
				break;
			}
			// Resets msg so that a finished loop without a match leaves it null.
			msg = null;
		}
		if (msg == null) {
			msg = RJCom.getMsg(RJDGDDataManager.getBaseControler(), _erp, _erc);
			_msgCache.add(msg);
		}
		return msg;
	}

	public static void msgCacheClear() {
		_msgCache.clear();
	}

}

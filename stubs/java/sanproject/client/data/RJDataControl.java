package sanproject.client.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sanproject.server.data.CheckRetObj;
import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDgetLdevGuard;
import sanproject.server.data.DGDgetVtocArea;
import sanproject.server.data.DGDsetGuardFile;
import sanproject.server.data.DGDsetLdevGuard;
import sanproject.server.data.DGDsetVtocArea;

/**
 * Stand-in for the host program's data controller (outside code, not available here). It holds
 * one subsystem in memory instead of talking to one: the CU:LDEV table, the DKC guard table, one
 * VTOC area per address, the guard pattern files by name, the uploaded files and the file
 * operator status words. Each request runs at once and leaves its result for its getter, then
 * sets EndData; getEndStatus() answers {code, part}, {0, 0} when the request succeeded.
 */
public class RJDataControl {
	/** answer code of a pattern file the subsystem does not hold */
	public static final int ERR_NO_FILE = 7010;
	/** answer code of a guard or VTOC setting an address cannot take */
	public static final int ERR_ILLEGAL = 7011;

	public volatile boolean EndData = true;

	public RJDataCULDEV m_clsCULDEV = new RJDataCULDEV();
	public byte[][] m_guard = new byte[32][256];
	public DGDgetVtocArea[] m_vtoc = new DGDgetVtocArea[8192];
	public Map m_mapFiles = new TreeMap();
	public List m_lstUploadFiles = new ArrayList();
	public Map m_mapFOStatus = new HashMap();
	public RJDataStartParam m_clsStartParam = new RJDataStartParam();
	public boolean m_bEditMode = true;
	public List m_lstLog = new ArrayList();

	private RJDataControlDoing m_clsDoing = new RJDataControlDoing();
	private ArrayList m_arlEndStatus = new ArrayList();
	private Object m_objResult;

	public RJDataControl() {
		for (int ldev = 0; ldev < 16; ldev++) {
			m_clsCULDEV.m_ldev[0][ldev] = (ldev < 8 ? new RJDataLDEV("3390-3", 3339, 1)
				: ldev < 10 ? new RJDataLDEV("3390-9", 10017, 2) : new RJDataLDEV("OPEN-V", 2097152, 0));
		}
		for (int ldev = 0; ldev < 4; ldev++) {
			m_clsCULDEV.m_ldev[1][ldev] = new RJDataLDEV("3390-L", 32760, 1);
		}
		for (int i = 0; i < m_vtoc.length; i++) {
			m_vtoc[i] = new DGDgetVtocArea();
			m_vtoc[i].cu = i / 256;
			m_vtoc[i].ldev = i % 256;
			RJDataLDEV ldev = m_clsCULDEV.m_ldev[i / 256][i % 256];
			if (ldev != null && ldev.getVolumeFlg() != 0) {
				m_guard[i / 256][i % 256] = (byte)0x80;
				m_vtoc[i].start = 0x0001;
				m_vtoc[i].end = 0x000e;
			}
		}
		byte[][] pattern = copy(m_guard);
		pattern[0][1] = (byte)0x82;
		pattern[0][2] = (byte)0x81;
		m_mapFiles.put("PATTERN01", pattern);
		m_mapFiles.put("PATTERN02", copy(m_guard));
		m_mapFOStatus.put(new Integer(16777216), new Integer(0x10));
	}

	private static byte[][] copy(byte[][] guard) {
		byte[][] ret = new byte[guard.length][];
		for (int i = 0; i < guard.length; i++) {
			ret[i] = (byte[])guard[i].clone();
		}
		return ret;
	}

	private synchronized void request(Object result, int part, int code) {
		m_objResult = result;
		m_arlEndStatus = new ArrayList();
		m_arlEndStatus.add(new Integer(code));
		m_arlEndStatus.add(new Integer(part));
		EndData = true;
	}

	public ArrayList getEndStatus() {
		return m_arlEndStatus;
	}

	public RJDataControlDoing getControlDoing() {
		return m_clsDoing;
	}

	public void getCULDEV() {
		request(m_clsCULDEV, 0, 0);
	}

	public RJDataCULDEV getCULDEVClass() {
		return (RJDataCULDEV)m_objResult;
	}

	public void getLdevGuard() {
		DGDgetLdevGuard ret = new DGDgetLdevGuard();
		ret.guard = copy(m_guard);
		request(ret, 0, 0);
	}

	public DGDgetLdevGuard getLdevGuardData() {
		return (DGDgetLdevGuard)m_objResult;
	}

	public void getGuardFileList() {
		request(m_mapFiles.keySet().toArray(new String[0]), 0, 0);
	}

	public String[] getGuardFileListData() {
		return (String[])m_objResult;
	}

	public void getGuardFile(String name) {
		DGDgetGuardFile ret = new DGDgetGuardFile();
		ret.name = name;
		byte[][] guard = (byte[][])m_mapFiles.get(name);
		if (guard == null) {
			ret.error = ERR_NO_FILE;
		} else {
			ret.guard = copy(guard);
		}
		request(ret, 0, 0);
	}

	public DGDgetGuardFile getGuardFileData() {
		return (DGDgetGuardFile)m_objResult;
	}

	public void getVtocArea() {
		DGDgetVtocArea[] ret = new DGDgetVtocArea[m_vtoc.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = new DGDgetVtocArea();
			ret[i].cu = m_vtoc[i].cu;
			ret[i].ldev = m_vtoc[i].ldev;
			ret[i].start = m_vtoc[i].start;
			ret[i].end = m_vtoc[i].end;
		}
		request(ret, 0, 0);
	}

	public DGDgetVtocArea[] getVtocAreaData() {
		return (DGDgetVtocArea[])m_objResult;
	}

	public void getDGDUploadFile() {
		request(m_lstUploadFiles.isEmpty() ? null : m_lstUploadFiles.get(0), 0, 0);
	}

	public DGDgetGuardFile getDGDUploadFileData() {
		return (DGDgetGuardFile)m_objResult;
	}

	public void getDGDUploadFiles() {
		request(m_lstUploadFiles.toArray(new DGDgetGuardFile[0]), 0, 0);
	}

	public DGDgetGuardFile[] getDGDUploadFilesData() {
		return (DGDgetGuardFile[])m_objResult;
	}

	public void setDGDFOStatus(int kind, int status) {
		m_mapFOStatus.put(new Integer(kind), new Integer(status));
		request(null, 0, 0);
	}

	public void getDGDFOStatus(int kind) {
		Integer status = (Integer)m_mapFOStatus.get(new Integer(kind));
		request(new Integer(status == null ? 0 : status.intValue()), 0, 0);
	}

	public int getDGDFOStatusData() {
		return ((Integer)m_objResult).intValue();
	}

	/**
	 * Applies DGDsetLdevGuard, DGDsetGuardFile and DGDsetVtocArea[] items to the subsystem and
	 * answers them with their error fields filled.
	 */
	public void setDGDApply(Object[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof DGDsetLdevGuard) {
				DGDsetLdevGuard lg = (DGDsetLdevGuard)items[i];
				for (int cu = 0; cu < lg.guard.length; cu++) {
					for (int ldev = 0; ldev < lg.guard[cu].length; ldev++) {
						RJDataLDEV l = m_clsCULDEV.m_ldev[cu][ldev];
						boolean mf = l != null && l.getVolumeFlg() != 0;
						lg.error[cu][ldev] = (mf || lg.guard[cu][ldev] == 0 ? 0 : ERR_ILLEGAL);
						if (mf) {
							m_guard[cu][ldev] = lg.guard[cu][ldev];
						}
					}
				}
			} else if (items[i] instanceof DGDsetGuardFile) {
				DGDsetGuardFile gf = (DGDsetGuardFile)items[i];
				gf.error = 0;
				if (gf.operation == 0x20) {
					if (m_mapFiles.remove(gf.name) == null) {
						gf.error = ERR_NO_FILE;
					}
				} else {
					m_mapFiles.put(gf.name, copy(gf.guard));
				}
			} else {
				DGDsetVtocArea[] va = (DGDsetVtocArea[])items[i];
				for (int j = 0; j < va.length; j++) {
					DGDgetVtocArea v = m_vtoc[va[j].cu * 256 + va[j].ldev];
					va[j].error = (va[j].start <= va[j].end ? 0 : ERR_ILLEGAL);
					if (va[j].error == 0) {
						v.start = va[j].start;
						v.end = va[j].end;
					}
				}
			}
		}
		request(items, 0, 0);
	}

	public Object[] getDGDApplyData() {
		return (Object[])m_objResult;
	}

	public RJDataStartParam getStartParamClass() {
		return m_clsStartParam;
	}

	public RJDataPPKey getPPKeyData() {
		return new RJDataPPKey();
	}

	public CheckRetObj getCheckRetObj() {
		return new CheckRetObj();
	}

	/**
	 * The code base: the class path folder that holds the images/ folder, or null without one.
	 */
	public URL getHostPath() {
		URL images = RJDataControl.class.getClassLoader().getResource("images/");
		try {
			return (images == null ? null : new URL(images, ".."));
		} catch (MalformedURLException e) {
			return null;
		}
	}
}

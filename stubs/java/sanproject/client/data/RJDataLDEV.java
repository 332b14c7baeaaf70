package sanproject.client.data;

/**
 * Stand-in for the host program's RJDataLDEV (outside code, not available here): one LDEV's
 * emulation, size and volume flag (1 mainframe, 2 invisible mainframe).
 */
public class RJDataLDEV {
	private String m_strEmulation;
	private int m_nSize;
	private int m_nVolumeFlg;

	public RJDataLDEV() {
		this("", 0, 0);
	}

	public RJDataLDEV(String emulation, int size, int volumeFlg) {
		m_strEmulation = emulation;
		m_nSize = size;
		m_nVolumeFlg = volumeFlg;
	}

	public String getEmulation() {
		return m_strEmulation;
	}

	public int getSize() {
		return m_nSize;
	}

	public int getVolumeFlg() {
		return m_nVolumeFlg;
	}
}

package sanproject.client.data;

/**
 * Stand-in for the host program's RJDataCULDEV (outside code, not available here): the LDEVs of
 * 32 CUs x 256 addresses; an address without an LDEV holds null.
 */
public class RJDataCULDEV {
	public RJDataLDEV[][] m_ldev = new RJDataLDEV[32][256];

	public RJDataLDEV getDataLDEV(int cu, int ldev) {
		return m_ldev[cu][ldev];
	}
}

package sanproject.client.data;

import java.awt.Color;

/**
 * Stand-in for the host program's RJDataWndInf (outside code, not available here): one guidance
 * entry of a product, a field name with its text and color.
 */
public class RJDataWndInf {
	private String m_strProduct;
	private String m_strFldName;
	private String m_strGuidance;
	private Color m_clrColor;

	public RJDataWndInf(String product, String fldName, String guidance, Color color) {
		m_strProduct = product;
		m_strFldName = fldName;
		m_strGuidance = guidance;
		m_clrColor = color;
	}

	public String getFldName() {
		return m_strFldName;
	}

	public String getGuidance() {
		return m_strGuidance;
	}

	public Color getColor() {
		return m_clrColor;
	}
}

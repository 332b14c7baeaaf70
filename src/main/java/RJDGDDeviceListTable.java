import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class RJDGDDeviceListTable extends RJDGDBaseTable {

	private static final String CLASSNAME = "RJDGDDeviceListTable";

	private static String[] m_sarHeaderKeys = new String[] {
		"STRING_TAH_LDEV",
		"STRING_TAH_ATTRIBUTE",
		"STRING_TAH_TYPE",
		"STRING_TAH_CAPACITY",
		"STRING_TAH_VTOCAREA"
	};

	public RJDGDDeviceListTable() {
		super();
		initInstance();
	}

	/**
	 * Columns are created from the model only while the new model is being set.
	 * 
	 * @param model the new table model
	 */
	public void setModel(TableModel model) {
		// Columns are rebuilt from the model only while this call runs. Switching the flag off
		// afterwards means later structure changes, such as the setDataVector call in doSort, keep
		// the existing columns and the widths and header renderers set in initInstance.
		setAutoCreateColumnsFromModel(true);
		super.setModel(model);
		setAutoCreateColumnsFromModel(false);
	}

	/**
	 * Reloads the table rows from the given data.
	 * 
	 * @param obj the data source
	 * @param iType the type passed on to the data source
	 */
	public void refreshData(Object obj, int iType) throws RJDGDRefreshDataException {
		((DeviceListTableModel)getModel()).refreshData(obj, iType);
	}

	/**
	 * Returns the LDEV numbers of the selected rows.
	 * 
	 * @return int[] the selected LDEV numbers
	 */
	public int[] getSelectedLDEVNumbers() {

		int[] iarSelectedLDEVNumbers;
		int[] iarSelectedRows = getSelectedRows();
		RJDGDLDEVObject objLDEVObject;

		iarSelectedLDEVNumbers = new int[iarSelectedRows.length];
		for(int i=0;i<iarSelectedRows.length;i++) {
			// Every column of a row wraps the same LDEV, so column 0 is enough. No selection gives
			// an empty array.
			objLDEVObject = (RJDGDLDEVObject)getValueAt(iarSelectedRows[i], 0);
			iarSelectedLDEVNumbers[i] = objLDEVObject.getLDEVInformation().getLdev();
		}

		return(iarSelectedLDEVNumbers);
	}

	/**
	 * Selects the rows whose LDEV numbers are given.
	 * 
	 * @param iarLDEVNumbers the LDEV numbers to select
	 */
	public synchronized void setSelectionLDEVs(int[] iarLDEVNumbers) {

		int i;
		int iRowCount;
		int iLDEVNumber;
		RJDGDLDEVObject objLDEVObject;
		HashMap objLDEVNumbersMap;
		Integer objLDEVNumber;

		// Cleared first, so a null argument leaves nothing selected.
		clearSelection();
		if (iarLDEVNumbers == null) {
			return;
		}

		// Used as a set for one lookup per row. Duplicate numbers collapse, and numbers not in the
		// table are ignored.
		objLDEVNumbersMap = new HashMap(350);
		for(i=0;i<iarLDEVNumbers.length;i++) {
			objLDEVNumber = new Integer(iarLDEVNumbers[i]);
			objLDEVNumbersMap.put(objLDEVNumber, objLDEVNumber);
		}

		iRowCount = getRowCount();
		for(i=0;i<iRowCount;i++) {
			objLDEVObject = (RJDGDLDEVObject)getValueAt(i, 0);
			iLDEVNumber = objLDEVObject.getLDEVInformation().getLdev();
			objLDEVNumber = new Integer(iLDEVNumber);
			if (objLDEVNumbersMap.containsKey(objLDEVNumber) == true) {
				// Adds to the selection, so all matching rows end up selected together.
				addRowSelectionInterval(i, i);
			}
		}
	}

	/**
	 * Returns the column header names.
	 * 
	 * @return Object[] the header names
	 */
	protected Object[] getColumnNames() {
		// The header arrays run parallel to m_sarHeaderKeys and to the VIEW_ constants. The widths
		// and alignments lists must keep five entries in the same order.
		Object[] oarHeaderNames = new Object[m_sarHeaderKeys.length];
		for(int i=0;i<oarHeaderNames.length;i++) {
			oarHeaderNames[i] = RJDGDGuidanceManager.getString(m_sarHeaderKeys[i]);
		}
		return(oarHeaderNames);
	}

	/**
	 * Returns the column header text colors.
	 * 
	 * @return Color[] the header colors
	 */
	protected Color[] getColumnHeaderColors() {
		Color[] oarHeaderColors = new Color[m_sarHeaderKeys.length];
		for(int i=0;i<oarHeaderColors.length;i++) {
			oarHeaderColors[i] = RJDGDGuidanceManager.getColor(m_sarHeaderKeys[i]);
		}
		return(oarHeaderColors);
	}

	/**
	 * Returns the preferred column widths.
	 * 
	 * @return int[] the column widths
	 */
	protected int[] getColumnWidths() {
		return(new int[] {70, 110, 100, 100, 210});
	}

	/**
	 * Returns the horizontal alignment of each column.
	 * 
	 * @return int[] JLabel alignment constants
	 */
	protected int[] getColumnHorizontalAlignments() {
		return(new int[] {
			JLabel.LEFT,
			JLabel.CENTER,
			JLabel.CENTER,
			JLabel.RIGHT,
			JLabel.RIGHT
		});
	}

	/**
	 * The TableModel used by the table
	 * 
	 * @return TableModel the table model
	 */
	protected TableModel getUsedTableModel() {
		Object[] oarHeaderNames = getColumnNames();
		TableModel objUsedTableModel = new DeviceListTableModel(this, oarHeaderNames);
		return(objUsedTableModel);
	}

	/**
	 * The TableCellRenderer used by the table
	 * 
	 * @return TableCellRenderer the cell renderer
	 */
	protected TableCellRenderer getDefaultCellRenderer() {
		TableCellRenderer objUsedCellRenderer = new DeviceListTableCellRenderer();
		return(objUsedCellRenderer);
	}

	protected void finalize() throws Throwable {
		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG,
			getClass().getName() + ":" + CLASSNAME, "++++++++++++++++    finalize( )    ++++++++++++++++");
		super.finalize();
	}

	/**
	 * Sets the column widths and header renderers.
	 */
	private void initInstance() {

		int i;
		int[] iarColumnWidths;
		int iColumnCount;
		TableColumn objTableColumn;
		TableColumnModel objTableColumnModel;

		objTableColumnModel = getColumnModel();
		iColumnCount = objTableColumnModel.getColumnCount();

		iarColumnWidths = getColumnWidths();
		// Bounded by both counts, so a shorter widths array leaves the remaining columns
		// untouched.
		for(i=0;i<iColumnCount && i<iarColumnWidths.length;i++) {
			objTableColumn = objTableColumnModel.getColumn(i);
			objTableColumn.setPreferredWidth(iarColumnWidths[i]);
			objTableColumn.setHeaderRenderer(new DeviceListTableHeaderRenderer());
		}
	}

	/**
	 * A cell value showing one view of an LDEV.
	 */
	public class RJDGDLDEVObject implements Serializable {

		private static final String CLASSNAME = "RJDGDDeviceListTable.RJDGDLDEVObject";

		public static final int VIEW_LDEV			= 0;
		public static final int VIEW_ATTRIBUTE		= 1;
		public static final int VIEW_TYPE			= 2;
		public static final int VIEW_CAPACITY		= 3;
		public static final int VIEW_VTOC			= 4;

		private volatile int m_iViewIndex;
		private RJDGDLdev m_clsLDEV;
		private Color m_clrForeColor;

		/**
		 * @param clsLdev the LDEV information
		 * @param iViewIndex which view of the LDEV is shown
		 */
		public RJDGDLDEVObject(RJDGDLdev clsLdev, int iViewIndex) {
			m_clsLDEV = clsLdev;
			m_iViewIndex = iViewIndex;
		}

		/**
		 * @return RJDGDLdev the LDEV information
		 */
		public RJDGDLdev getLDEVInformation() {
			return(m_clsLDEV);
		}

		/**
		 * Returns the display text for the view and updates the foreground color.
		 * 
		 * @return String the display text
		 */
		public String toString() {

			String strDispString = null;

			if (m_clsLDEV != null) {
				switch(m_iViewIndex) {
				case VIEW_LDEV:
					strDispString = RJDGDUtilities.convertToHexString(m_clsLDEV.getLdev(), 2);
					break;
				case VIEW_ATTRIBUTE: {
					byte byGuard = m_clsLDEV.getGuard();
					strDispString = RJDGDUtilities.convertToStringAttribute(byGuard);
					setForeground(RJDGDUtilities.convertToStringColorAttribute(byGuard));
					break;
				}
				case VIEW_TYPE: {
					String strNoDataKey = "STRING_DAT_NODATA";
					String strNoData = RJDGDGuidanceManager.getString(strNoDataKey);
					strDispString = m_clsLDEV.getEmulation();
					if (strDispString.equals(strNoData) == true) {
						Color objNoDataColor = RJDGDGuidanceManager.getColor(strNoDataKey);
						// Colors are compared by RGB value, so a no-data color equal to the
						// default is not applied.
						if (objNoDataColor.getRGB() != RJDGDGuidanceManager.DEFAULT_STRING_COLOR.getRGB()) {
							setForeground(objNoDataColor);
						}
					}
					break;
				}
				case VIEW_CAPACITY: {
					int iCapacity = m_clsLDEV.getCapacity();
					// -1 marks a capacity with no data.
					if (iCapacity == -1) {
						String strNoDataKey = "STRING_DAT_NODATA";
						strDispString = RJDGDGuidanceManager.getString(strNoDataKey);
						Color objNoDataColor = RJDGDGuidanceManager.getColor(strNoDataKey);
						if (objNoDataColor.getRGB() != RJDGDGuidanceManager.DEFAULT_STRING_COLOR.getRGB()) {
							setForeground(objNoDataColor);
						}
					} else {
						NumberFormat objCapacityFormat = new DecimalFormat();
						// DecimalFormat groups digits by the default locale, e.g. 10017 becomes
						// "10,017 Cyl" in an English locale.
						strDispString = objCapacityFormat.format(iCapacity) + " " + "Cyl";
					}
					break;
				}
				case VIEW_VTOC: {
					String strVTOCNoDataString = RJDGDGuidanceManager.getString("STRING_DAT_NODATA");
					// The VTOC value is shown only for GUARD_RO. Any other guard shows the
					// no-data text.
					if (m_clsLDEV.getGuard() == RJDGDDefine.GUARD_RO) {
						strDispString = m_clsLDEV.getVtoc().toString();
					}
					else {
						strDispString = strVTOCNoDataString;
					}
					if (strDispString.equals(strVTOCNoDataString) == true) {
						Color objNoDataColor = RJDGDGuidanceManager.getColor("STRING_DAT_NODATA");
						if (objNoDataColor.getRGB() != RJDGDGuidanceManager.DEFAULT_STRING_COLOR.getRGB()) {
							setForeground(objNoDataColor);
						}
					}
					break;
				}
				default:
					// Falls back to Object.toString for an unknown view index.
					strDispString = super.toString();
					break;
				}
			}

			return(strDispString);
		}

		/**
		 * @param byGuard the new guard attribute
		 */
		public void doChangeAttribute(byte byGuard) {
			m_clsLDEV.setGuard(byGuard);
		}

		/**
		 * @return boolean whether the attribute can be changed
		 */
		public boolean canChangeAttribute() {
			return(m_clsLDEV.canChgAttribute());
		}

		/**
		 * @return boolean whether the VTOC area can be edited
		 */
		public boolean canEditVTOCArea() {
			return(m_clsLDEV.canChgVtoc());
		}

		/**
		 * @return boolean whether the LDEV has been modified
		 */
		public boolean isModified() {
			return(m_clsLDEV.isModify());
		}

		/**
		 * @param clrForeColor the foreground color
		 */
		public void setForeground(Color clrForeColor) {
			m_clrForeColor = clrForeColor;
		}

		/**
		 * @return Color the foreground color, or the default string color if none is set
		 */
		public Color getForeground() {
			// Never returns null while DEFAULT_STRING_COLOR is set. The renderer calls getRGB on
			// the result.
			Color objRetColor = null;
			if (m_clrForeColor == null) {
				objRetColor = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
			} else {
				objRetColor = m_clrForeColor;
			}
			return(objRetColor);
		}
	}

	/**
	 * Table model of the device list.
	 */
	protected static class DeviceListTableModel extends RJDGDBaseTableModel {

		private static final String CLASSNAME = "RJDGDDeviceListTable.DeviceListTableModel";

		private volatile int m_iSortMode;
		/**
		 * A static nested class has no enclosing table, so it keeps one explicitly. It is needed
		 * to create the inner RJDGDLDEVObject cells.
		 */
		private final RJDGDDeviceListTable deviceListTable;

		/**
		 * @param devList the table using this model
		 * @param oarColumnNames the column names
		 */
		public DeviceListTableModel(RJDGDDeviceListTable devList, Object[] oarColumnNames) {
			super(oarColumnNames);
			deviceListTable = devList;
		}

		/**
		 * Removes all rows on the event dispatch thread.
		 */
		public void refreshData() throws RJDGDRefreshDataException {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					removeAllRows();
				}
			});
		}

		/**
		 * Replaces the rows with the LDEVs of the given guard pattern.
		 * 
		 * @param obj the guard pattern
		 * @param iType the type passed on to the guard pattern
		 */
		public void refreshData(Object obj, int iType) throws RJDGDRefreshDataException {

			// The clearing and every row addition are queued on the event dispatch thread, in that
			// order, so the old rows are gone before the new ones arrive. None of the new rows is
			// in the model yet when this method returns.
			int i;
			RJDGDLdev[] rjLDEV;
			RJDGDGuardPattern rjPattern;

			RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_EVENTTRACE,
				getClass().getName() + ":" + CLASSNAME, "Call refreshData( ) [" + obj + ", " + iType + "]");
			refreshData();

			// With a null source, or one that is not an RJDGDGuardPattern, the rows are only
			// cleared.
			if (obj == null) {
				return;
			}

			try {
				if (obj instanceof RJDGDGuardPattern) {
					rjPattern = (RJDGDGuardPattern)obj;
					rjLDEV = rjPattern.getLdevs(iType);
					if (rjLDEV != null) {
						for(i=0;i<rjLDEV.length;i++) {
							// Each of the five cells wraps the same RJDGDLdev with a different
							// view index. It is final because the queued Runnable captures it.
							final Object[] oarRowData = {
									deviceListTable.new RJDGDLDEVObject(rjLDEV[i], RJDGDLDEVObject.VIEW_LDEV),
									deviceListTable.new RJDGDLDEVObject(rjLDEV[i], RJDGDLDEVObject.VIEW_ATTRIBUTE),
									deviceListTable.new RJDGDLDEVObject(rjLDEV[i], RJDGDLDEVObject.VIEW_TYPE),
									deviceListTable.new RJDGDLDEVObject(rjLDEV[i], RJDGDLDEVObject.VIEW_CAPACITY),
									deviceListTable.new RJDGDLDEVObject(rjLDEV[i], RJDGDLDEVObject.VIEW_VTOC)
								};
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									addRow(oarRowData);
								}
							});
						}
					}
				}
			}
			catch (RJDGDException e) {
				throw new RJDGDRefreshDataException(e);
			}
			catch (Exception e) {
				throw new RJDGDRefreshDataException(e.getMessage());
			}
		}

		/**
		 * @param iColumn the column index
		 * @return boolean always false
		 */
		public boolean isNumericColumn(int iColumn) {
			return(false);
		}

		/**
		 * Sorts by the given column and keeps the selected LDEVs selected.
		 * The capacity column is sorted by its capacity value, toggling the direction.
		 * 
		 * @param iColumn the column index
		 */
		public synchronized void doSort(int iColumn) {

			int iSortType = 0;
			int[] iarSelectedLDEVs;
			Vector vtData;
			Vector vtColumnHeaders;
			List lstRowData;
			RJDGDDataSorter objDataSorter;
			String strCompareString;
			Object objCompareCondition;

			// Taken before sorting because the rows are replaced. Selection is restored afterwards
			// by LDEV number, not by row index.
			iarSelectedLDEVs = deviceListTable.getSelectedLDEVNumbers();
			if (iColumn == RJDGDLDEVObject.VIEW_CAPACITY) {
				objDataSorter = RJDGDUtilities.createDataSorter();
				for (Iterator t = getDataVector().iterator();t.hasNext();) {
					lstRowData = (List)t.next();
					objCompareCondition = lstRowData.get(iColumn);
					if (objCompareCondition instanceof RJDGDLDEVObject) {
						// Capacity is compared as the text of the int, so a no-data capacity sorts
						// as "-1".
						strCompareString = String.valueOf(((RJDGDLDEVObject)objCompareCondition).getLDEVInformation().getCapacity());
					} else {
						strCompareString = objCompareCondition.toString();
					}
					objDataSorter.add(strCompareString, lstRowData);
				}
				if (objDataSorter instanceof RJDGDDefaultDataSorter) {
					((RJDGDDefaultDataSorter)objDataSorter).setCompareType(true);
				}
				// The direction alternates between 1 and -1 on repeated capacity sorts. Sorting
				// any other column resets the mode to -1, so the next capacity sort uses 1.
				if (m_iSortMode == 1) {
					iSortType = -1;
				} else {
					iSortType = 1;
				}
				m_iSortMode = iSortType;
				objDataSorter.setSortMode(iSortType);
				objDataSorter.executeSort();
				vtData = new Vector(0);
				for(int i=0,iSize=objDataSorter.size();i<iSize;i++) {
					vtData.add(objDataSorter.get(i));
				}
				// setDataVector needs the headers as well, so the current column names are passed
				// back unchanged.
				vtColumnHeaders = new Vector(0);
				for(int i=0,iSize=getColumnCount();i<iSize;i++) {
					vtColumnHeaders.add(getColumnName(i));
				}
				setDataVector(vtData, vtColumnHeaders);
			} else {
				super.doSort(iColumn);
				m_iSortMode = -1;
			}

			deviceListTable.setSelectionLDEVs(iarSelectedLDEVs);
		}
	}

	/**
	 * Cell renderer of the device list table.
	 */
	protected class DeviceListTableCellRenderer extends RJDGDDefaultTableCellRenderer {

		private static final String CLASSNAME = "RJDGDDeviceListTable.DeviceListTableCellRenderer";

		public DeviceListTableCellRenderer() {
			super();
		}

		/**
		 * Applies the modified-state font and colors, the guard icon and the column alignment.
		 * 
		 * @param table the table
		 * @param value the cell value
		 * @param isSelected whether the cell is selected
		 * @param hasFocus whether the cell has focus
		 * @param row the row index
		 * @param column the column index
		 * @return Component the renderer component
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {

			int nAlignment;
			int[] iarColumnAlignments;
			String strNoData;
			Icon objValueIcon;
			Color objColor;
			Color objSelectedColor;
			JLabel objRendererComponent;
			RJDGDLDEVObject objLDEVObject;

			objRendererComponent = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (value != null) {
				if (value instanceof RJDGDLDEVObject) {
					objLDEVObject = (RJDGDLDEVObject)value;
					// Modified LDEVs use the change font, with colors picked by table focus and
					// selection.
					if (objLDEVObject.isModified() == true) {
						objRendererComponent.setFont(RJDGDDefine.FONT_CHANGE);
						if (table.hasFocus() == true && isSelected == true) {
							objRendererComponent.setForeground(RJDGDBaseRenderer.m_clrSelectedText);
						} else if (isSelected == true) {
							objRendererComponent.setForeground(RJDGDBaseRenderer.m_clrNoFocusPresetText);
						} else {
							objRendererComponent.setForeground(RJDGDBaseRenderer.m_clrPresetText);
						}
					} else {
						// Unmodified cells are recolored only when not selected, so the selection
						// colors of the base renderer stay.
						if (isSelected == false) {
							objColor = objLDEVObject.getForeground();
							objSelectedColor = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
							if (objColor.getRGB() != objSelectedColor.getRGB()) {
								objRendererComponent.setForeground(objColor);
							}
						}
					}
				}

				// Column 0 carries the guard icon. A value that is not an RJDGDLDEVObject gets the
				// placeholder icon.
				if (column == 0) {
					if (value instanceof RJDGDLDEVObject) {
						objValueIcon = RJDGDUtilities.convertToIconAttribute(((RJDGDLDEVObject)value).getLDEVInformation().getGuard());
					} else {
						objValueIcon = RJDGDIconManager.getIcon(RJDGDIconManager.DUMMY_ICON);
					}
					objRendererComponent.setIcon(objValueIcon);
				}

				strNoData = RJDGDGuidanceManager.getString("STRING_DAT_NODATA");
				iarColumnAlignments = RJDGDDeviceListTable.this.getColumnHorizontalAlignments();
				if (iarColumnAlignments != null && iarColumnAlignments.length >= column) {
					// The no-data text is always centered, whatever the column's alignment.
					if (strNoData.equals(value.toString()) == true) {
						nAlignment = JLabel.CENTER;
					} else {
						nAlignment = iarColumnAlignments[column];
					}
					objRendererComponent.setHorizontalAlignment(nAlignment);
				}
			}

			return(objRendererComponent);
		}
	}

	/**
	 * Header renderer of the device list table.
	 */
	protected class DeviceListTableHeaderRenderer implements TableCellRenderer {

		private static final String CLASSNAME = "RJDGDDeviceListTable.DeviceListTableHeaderRenderer";

		public DeviceListTableHeaderRenderer() {
			super();
		}

		/**
		 * Renders the header cell and applies the column header color.
		 * 
		 * @param objTable the table
		 * @param objValue the header value
		 * @param blnIsSelected whether the cell is selected
		 * @param blnHasFocus whether the cell has focus
		 * @param iRow the row index
		 * @param iColumn the column index
		 * @return Component the header label
		 */
		public Component getTableCellRendererComponent(JTable objTable, Object objValue,
			boolean blnIsSelected, boolean blnHasFocus, int iRow, int iColumn) {

			Color clrNoDataColor;
			Color[] oarHeaderColors;
			JLabel objLabel;

			objLabel = new JLabel();

			if (objValue != null) {
				// Delegates to the header's own renderer when available, so the look matches the
				// other headers. Otherwise it builds a label with the header's colors, font and
				// border.
				if (objTable.getTableHeader() instanceof RJDGDBaseTableHeader) {
					objLabel = (JLabel)((RJDGDBaseTableHeader)objTable.getTableHeader()).getDefaultHeaderRenderer().getTableCellRendererComponent(objTable, objValue, blnIsSelected, blnHasFocus, iRow, iColumn);
				} else {
					objLabel = new JLabel(objValue.toString());
					objLabel.setOpaque(true);
					objLabel.setForeground(RJDGDGuidanceManager.DEFAULT_STRING_COLOR);
					objLabel.setBackground(objTable.getTableHeader().getBackground());
					objLabel.setFont(objTable.getTableHeader().getFont());
					objLabel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
					objLabel.setHorizontalAlignment(JLabel.CENTER);
				}
				oarHeaderColors = RJDGDDeviceListTable.this.getColumnHeaderColors();
				if (oarHeaderColors != null && oarHeaderColors.length >= iColumn) {
					clrNoDataColor = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
					// Applied only when the configured color differs by RGB from the default.
					if (oarHeaderColors[iColumn].getRGB() != clrNoDataColor.getRGB()) {
						objLabel.setForeground(oarHeaderColors[iColumn]);
					}
				}
			}

			return(objLabel);
		}
	}

	public static void main(String[] args) {
		RJDGDDeviceListTable objDeviceListTable = new RJDGDDeviceListTable();

		JComponent objDeviceListTableScrollPane = new RJDGDTableScrollPane(objDeviceListTable);
		objDeviceListTableScrollPane.setPreferredSize(new Dimension(400, 300));

		Container objBasePanel = new RJDGDBasePanel();
		objBasePanel.setLayout(new BorderLayout());
		objBasePanel.add(objDeviceListTableScrollPane, BorderLayout.CENTER);

		JFrame objJFrame = new JFrame("UnitTest Window(RJDGDDeviceListTable)");
		objJFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);		// ウィンドウクローズ時の動作
		objJFrame.getContentPane().add(objBasePanel);
		objJFrame.pack();
		objJFrame.show();
	}

}

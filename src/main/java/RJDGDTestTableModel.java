/**
 * A test table model that fills itself with fixed strings. refreshData clears all rows and adds
 * 100 rows of 26 cells each, built as "データ " plus a column letter plus the row index. Every column
 * is reported as non-numeric. Any exception during the refresh is rethrown as
 * RJDGDRefreshDataException, carrying only its message.
 */
public class RJDGDTestTableModel extends RJDGDBaseTableModel
{
	private String m_strClassName = "";

	public static void main(String[] args)
	{
		throw new UnsupportedOperationException();
	}

	public RJDGDTestTableModel(Object[] columnNames)
	{
		super(columnNames);

		m_strClassName = getClass().getName();

		initInstance();
	}

	public boolean isNumericColumn(int intColumn)
	{
		return false;
	}

	public void refreshData()
			throws RJDGDRefreshDataException
	{
		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_EVENTTRACE, m_strClassName, "Call refreshData( )");

		try
		{
			// Rows are cleared first, so a repeated refresh leaves 100 rows rather than adding to
			// the previous ones.
			removeAllRows();

			String strArrayName[] = {"データ A", "データ B", "データ C", "データ D", "データ E",
									"データ F", "データ G", "データ H", "データ I", "データ J",
									"データ K", "データ L", "データ M", "データ N", "データ O",
									"データ P", "データ Q", "データ R", "データ S", "データ T",
									"データ U", "データ V", "データ W", "データ X", "データ Y",
									"データ Z"};

			// 100 rows of test data, each cell suffixed with its row number
			int intLen = strArrayName.length;
			String strArray[][] = new String[100][];
			for(int intLoop = 0; intLoop < 100; intLoop++)
			{
				strArray[intLoop] = new String[intLen];
				// Column letter first, then row index: row 7, column 2 gives "データ C7".
				for(int intInnerLoop = 0; intInnerLoop < intLen; intInnerLoop++)
					strArray[intLoop][intInnerLoop] = (new StringBuffer(strArrayName[intInnerLoop])).append(String.valueOf(intLoop)).toString();

			}

			for(int intLoop = 0; intLoop < strArray.length; intLoop++)
			{
				addRow(strArray[intLoop]);
			}

			return;
		}
		catch(Exception exception)
		{
			throw new RJDGDRefreshDataException(exception.getMessage());
		}
	}

	protected void finalize()
			throws Throwable
	{
		super.finalize();
	}

	private void initInstance()
	{
	}
}

/**
 * A test table on RJDGDBaseTable with 26 fixed column names, "カラム A" to "カラム Z". The names are
 * passed to a new RJDGDTestTableModel. The constructor turns off auto-creation of columns from the
 * model. Each tableChanged is logged at event-trace level after the base class has handled it.
 */
public class RJDGDTestTable
	extends RJDGDBaseTable
{
    private String m_strClassName = "";

    public static void main(String[] args)
    {
		throw new UnsupportedOperationException();
    }

    public RJDGDTestTable()
    {
		super();

		m_strClassName = getClass().getName();

		initInstance();
    }

    protected void finalize()
    		throws Throwable
    {
		super.finalize();
    }

	protected Object[] getColumnNames()
	{
		Object objColumnName[] = {"カラム A", "カラム B", "カラム C", "カラム D", "カラム E",
								"カラム F", "カラム G", "カラム H", "カラム I", "カラム J",
								"カラム K", "カラム L", "カラム M", "カラム N", "カラム O",
								"カラム P", "カラム Q", "カラム R", "カラム S", "カラム T",
								"カラム U", "カラム V", "カラム W", "カラム X", "カラム Y",
								"カラム Z"};

		return objColumnName;
	}

	protected javax.swing.table.TableModel getUsedTableModel()
	{
		return new RJDGDTestTableModel(getColumnNames());
	}

	private void initInstance()
	{
		setAutoCreateColumnsFromModel(false);

		return;
	}

	public void tableChanged( javax.swing.event.TableModelEvent e )
	{
		super.tableChanged(e);

		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_EVENTTRACE, m_strClassName, "Call tableChanged( )");
	}
}

/*
 * One-column table whose model starts with no rows and a header taken from a guidance string. It
 * uses the standard font for cells and header, cannot be reordered by dragging the header, and
 * every cell is read-only.
 */
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * RJDGDTableScrollPane が表の横に置く行番号の表.<br>
 * 行は表の行の追加に合わせて RJDGDTableScrollPane が追加・削除する.
 */
public class RJDGDRowHeaderTable extends JTable
{
  private static final String CLASSNAME = "RJDGDRowHeaderTable";

  public RJDGDRowHeaderTable()
  {
    super(new DefaultTableModel(
        new Object[] { RJDGDGuidanceManager.getString("STRING_TAH_ROWHEADER") }, 0));
    setFont(RJDGDDefine.FONT_STANDARD);
    getTableHeader().setFont(RJDGDDefine.FONT_STANDARD);
    getTableHeader().setReorderingAllowed(false);
  }

  /**
   * 行番号は編集できない
   */
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
}

/*
 * Table header drawn in RJDGDDefine.FONT_STANDARD; getDefaultHeaderRenderer is a public alias of
 * getDefaultRenderer.
 */
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * RJDGDBaseTable のテーブルヘッダ.<br>
 * カラム毎のヘッダレンダラから、標準のヘッダレンダラを利用できる.
 */
public class RJDGDBaseTableHeader extends JTableHeader
{
  private static final String CLASSNAME = "RJDGDBaseTableHeader";

  public RJDGDBaseTableHeader(TableColumnModel cm)
  {
    super(cm);
    setFont(RJDGDDefine.FONT_STANDARD);
  }

  /**
   * 標準のヘッダレンダラ
   *
   * @return TableCellRenderer
   */
  public TableCellRenderer getDefaultHeaderRenderer()
  {
    return getDefaultRenderer();
  }
}

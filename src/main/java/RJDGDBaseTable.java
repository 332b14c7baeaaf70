/*
 * Builds its model and its default Object renderer from subclass hooks during construction, then
 * sorts when a column header is clicked. A left click maps the view column under the pointer to
 * its model column and passes it to doSort, but only when the model is an RJDGDBaseTableModel.
 * JTable's own setup calls createDefaultTableHeader, so every table gets an RJDGDBaseTableHeader.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * テンプレート用 ＪＴａｂｌｅ 実装クラス.
 * RJDGD Component 対応.<br>
 * モデルは getUsedTableModel( ) から、セルレンダラは getDefaultCellRenderer( ) から取得する.
 * カラムヘッダのクリックでモデル (RJDGDBaseTableModel) の doSort( ) を呼び出す.
 */
public abstract class RJDGDBaseTable
  extends JTable
  implements RJDGDTransferKeyEventComponent
{
  private static final String CLASSNAME = "RJDGDBaseTable";

  public RJDGDBaseTable()
  {
    super();
    initInstance();
  }

  /**
   * データ参照処理
   *
   * @throws RJDGDRefreshDataException
   */
  public void refreshData() throws RJDGDRefreshDataException
  {
    TableModel model = getModel();
    if (model instanceof RJDGDDataRefresh)
    {
      ((RJDGDDataRefresh) model).refreshData();
    }
  }

  /**
   * テーブルで使用する TableModel を生成して返す
   *
   * @return TableModel
   */
  protected abstract TableModel getUsedTableModel();

  /**
   * テーブルで使用するセルレンダラを返す
   *
   * @return TableCellRenderer
   */
  protected TableCellRenderer getDefaultCellRenderer()
  {
    return new RJDGDDefaultTableCellRenderer();
  }

  /**
   * テーブルヘッダとして RJDGDBaseTableHeader を生成する
   *
   * @return JTableHeader
   */
  protected JTableHeader createDefaultTableHeader()
  {
    // columnModel is JTable's protected field, already set by the time JTable's constructor asks
    // for the header.
    return new RJDGDBaseTableHeader(columnModel);
  }

  private void initInstance()
  {
    // getUsedTableModel runs inside the constructor, before the subclass's fields are initialised.
    this.setModel(getUsedTableModel());
    this.setDefaultRenderer(Object.class, getDefaultCellRenderer());
    // カラムヘッダのクリックでソートする
    getTableHeader().addMouseListener(
        new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (SwingUtilities.isLeftMouseButton(e))
        {
          // -1 means the click fell outside any column. The conversion is needed because columns
          // can be dragged, so view column 0 may be model column 2.
          int iColumn = columnAtPoint(e.getPoint());
          TableModel model = getModel();
          if (iColumn != -1 && model instanceof RJDGDBaseTableModel)
          {
            ((RJDGDBaseTableModel) model).doSort(convertColumnIndexToModel(iColumn));
          }
        }
      }
    });
  }
}

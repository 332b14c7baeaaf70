/*
 * Base table model that starts with the given column names and no rows, and keeps every cell
 * read-only. It can sort its rows in place by one column. doSort pairs each row with the string
 * form of its cell in that column and hands the pairs to a sorter from RJDGDUtilities. It then
 * rebuilds the data vector in the sorter's order. Two fields, read through getSortMode, remember
 * the last sorted column and its mode, so sorting the same column again alternates the direction.
 * Subclasses supply refreshData and isNumericColumn.
 */
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**********************************************************************
* DataModel をもとにとしたテーブルモデルの基底クラス
*
* 標準の実装では，外部データの参照・編集を一切考慮していない．
* データの編集を伴う場合は，外部データの参照・編集は，
* 当クラスを継承したものでオーバーライドして処理すべき．
**********************************************************************/
public abstract class RJDGDBaseTableModel
  extends DefaultTableModel
  implements RJDGDDataRefresh
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBaseTableModel";

  /**
   * 基底クラス実行メソッド
   *
   * 当クラスはmainメソッド，デバッグを行わない．
   * @param args String[]
   * @throws UnsupportedOperationException
   */
  public static void main(String[] args)
  {
    // Not runnable on its own; calling main always fails with UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  /**
   * コンストラクタ
   *
   * @param oColumnNames カラム名
   */
  public RJDGDBaseTableModel(Object[] oColumnNames)
  {
    // The zero row count leaves the model empty until a subclass or caller adds rows.
    super(oColumnNames, 0);
    // Must run so the sort state starts at -1, which makes the first doSort of any column pick
    // mode 1.
    initInstance();
  }

  /////////////////////////////////////////////////////////////////////
  // オーバライドメソッド
  /////////////////////////////////////////////////////////////////////

  /**
   * セルの編集可否
   *
   * <br>
   * 当モデルは参照専用のため，編集権限を返さない．<br>
   * 編集可能であるセルは，外部データの編集も行うことになるが， <br>
   * 標準の実装では一切の参照・編集を行わない．<br>
   * @param row int
   * @param column int
   * @return boolean
   */
  public boolean isCellEditable(int row, int column)
  {
    // Returns false for every row and column, so a JTable using this model never starts an editor.
    return false;
  }

  /**
   * 登録されている行をすべて削除
   */
  public synchronized void removeAllRows()
  {
    // Walks from the last index down, so each removal leaves the indexes still to be visited
    // unchanged; going upward would skip every other row.
    for (int ii = getRowCount() - 1; ii >= 0; ii--)
    {
      removeRow(ii);
    }
  }

  /////////////////////////////////////////////////////////////////////
  // 抽象クラス
  /////////////////////////////////////////////////////////////////////

  /**
   * データ参照処理
   *
   * テーブルが参照しているデータへの milestone を更新する．
   *
   * @throws RJDGDRefreshDataException
   */
  public abstract void refreshData() throws RJDGDRefreshDataException;

  /**
   * 数値タイプカラムの判定
   *
   * @param iColumn int
   * @return boolean
   */
  public abstract boolean isNumericColumn(int iColumn);

  /////////////////////////////////////////////////////////////////////
  // 基底クラス
  /////////////////////////////////////////////////////////////////////

  /**
   * カラムソート処理
   *
   * @param iSortColumn int
   */
  public synchronized void doSort(int iSortColumn)
  {
    // Logs with the runtime subclass name followed by this base class name.
    RJDGDLogManager.putLog(
        RJDGDLogManager.LEVEL_DEBUG,
        this.getClass().getName() + ":" + CLASSNAME,
        "Call doSort(" + iSortColumn + ")");

    int ii;

    //-----------------------------------------------------------
    // データソータの生成とデータのコピー
    //-----------------------------------------------------------
    RJDGDDataSorter dataSorter = RJDGDUtilities.createDataSorter();

    // Each element of the data vector is one row as a List. Every row must have an index
    // iSortColumn, and the cell there must be non-null, because toString is called on it.
    Iterator it = getDataVector().iterator();
    while( it.hasNext() ) {
      List aRow = (List)it.next();
      dataSorter.add(aRow.get(iSortColumn).toString(), aRow);
    }

    //-----------------------------------------------------------
    // 昇順ソートしていた時降順，その他のときは昇順にする．
    //-----------------------------------------------------------
    int iSortMode;
    // Toggle example: the first sort of column 2 finds no match, so getSortMode gives -1 and the
    // mode becomes 1. Sorting column 2 again gives 1, so the mode becomes -1, and a third time
    // flips it back to 1. Switching to another column always restarts at 1.
    if (getSortMode(iSortColumn) == 1)
    {
      iSortMode = -1;
    }
    else
    {
      iSortMode = 1;
    }

    //-----------------------------------------------------------
    // 最終ソートカラム番号・ソートモードの保持
    //-----------------------------------------------------------
    m_iLastSortColumn = iSortColumn;
    // The state is recorded before the sort runs, while this method holds the model's lock.
    m_iSortMode = iSortMode;

    //-----------------------------------------------------------
    // dataSorter のソートモードは，
    // ソートにおいて上で決定した iSortMode をもとに
    //-----------------------------------------------------------
    dataSorter.setSortMode(iSortMode);
    dataSorter.executeSort();

    //-----------------------------------------------------------
    // dataSorter からソート済みのデータを取り出し，その順で
    // DefaultTableModel の DataVector ソートを行う．
    //-----------------------------------------------------------
    Vector vtSortedData = new Vector(0);
    // Rows are read back by position from 0 to size-1, which is the sorter's sorted order.
    int iRecordCount = dataSorter.size();
    for (ii = 0; ii < iRecordCount; ii++)
    {
      vtSortedData.add(dataSorter.get(ii));
    }

    // ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー
    // 上のままではソート済みデータをセットできないので次項で補う．
    // ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー
    Vector vtColumnName = new Vector(0);
    // setDataVector replaces the column identifiers along with the rows, so the current names are
    // rebuilt and passed back to keep the columns unchanged.
    int iColumnCount = getColumnCount();
    for (ii = 0; ii < iColumnCount; ii++)
    {
      vtColumnName.add(getColumnName(ii));
    }

    // データベクタのセット
    setDataVector(vtSortedData, vtColumnName);
  }

  /**
   * イニシャルインスタンス
   *
   * 各フィールドの初期化等を行う．
   */
  private void initInstance()
  {
    // 最終ソート用のフィールド
    m_iSortMode = -1;
    // -1 matches no real column index, so getSortMode returns -1 until a sort has run.
    m_iLastSortColumn = -1;
  }

  /**
   * ソートのモードを取得
   * @param iColumnNo int
   * @return int
   */
  private int getSortMode(int iColumnNo)
  {
    // Any column other than the last sorted one reports -1, the same as a column that was never
    // sorted.
    int iRetVal = -1;
    if (m_iLastSortColumn == iColumnNo)
    {
      iRetVal = m_iSortMode;
    }
    return iRetVal;
  }

  /**
   * カラムソート状態管理用のフィールド
   */
  private volatile int m_iSortMode;
  /**
   * Volatile, so reads in other threads see the values written inside synchronized doSort.
   */
  private volatile int m_iLastSortColumn;

}

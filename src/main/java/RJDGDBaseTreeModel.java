import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**********************************************************************
 * DataModel をもとにとしたツリーモデル
 **********************************************************************/
public abstract class RJDGDBaseTreeModel
  extends DefaultTreeModel
  implements RJDGDDataRefresh
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBaseTreeModel";

  /**
   * クラス実行メソッド
   *
   * 当クラスはmainメソッド，デバッグを行わない．
   * @param args String[]
   * @throws UnsupportedOperationException
   */
  public static void main(String[] args)
  {
    // The class has no runnable test; running it always throws.
    throw new UnsupportedOperationException();
  }

  /**
   * コンストラクタ
   *
   * @param root ルートノード
   */
  public RJDGDBaseTreeModel(TreeNode root)
  {
    // The root goes straight to DefaultTreeModel; refreshData is left to the subclass.
    super(root);
  }

  /////////////////////////////////////////////////////////////////////
  // 抽象クラス
  /////////////////////////////////////////////////////////////////////

  /**
   * データ参照処理
   *
   * ツリーノードが参照しているデータへの milestone を更新する．
   *
   * @throws RJDGDRefreshDataException
   */
  public abstract void refreshData() throws RJDGDRefreshDataException;

}

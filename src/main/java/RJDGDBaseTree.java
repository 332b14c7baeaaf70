/*
 * Abstract tree whose constructor asks subclass hooks for the model and the cell renderer and
 * installs them. It also adds a mouse listener and a focus listener that repaints the tree
 * whenever focus is gained or lost. The default mouse listener makes a right-click select the row
 * under the pointer unless that row is already selected. refreshData forwards to the model only
 * when the model implements RJDGDDataRefresh. The hooks run during construction, before any
 * subclass field initializers, so overrides must not rely on those fields.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**********************************************************************
 * 基本ツリー
 * <p>
 * ツリーのモデルは継承先で指定する．
 * </p>
 **********************************************************************/
public abstract class RJDGDBaseTree
  extends JTree
  implements RJDGDTransferKeyEventComponent
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBaseTree";

  /** 登録した標準のマウスリスナ */
  private MouseListener m_lsnDefaultMouseListener;

  /** テストコードの実行 */
  public static void main(String[] args)
  {

    // Demo: an anonymous subclass uses JTree's sample model and a null renderer, shown in a 200 by
    // 400 scroll pane.
    Container aBasePanel = new RJDGDBasePanel();
    aBasePanel.setLayout(new BorderLayout());

    // ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー
    RJDGDBaseTree aTestTree =
      new RJDGDBaseTree()
        {
        // getDefaultTreeModel is JTree's built-in sample tree.
        protected TreeModel getUsedTreeModel()
        {
          return getDefaultTreeModel();
        }
        protected TreeCellRenderer getDefaultCellRenderer()
        {
          return null;
        }
      };

    JComponent aScrollPanel = new RJDGDBaseScrollPane(aTestTree);
    aScrollPanel.setPreferredSize(new Dimension(200, 400));
    aBasePanel.add(aScrollPanel, BorderLayout.CENTER);

    JFrame aFrame = new JFrame("UnitTest Window (RJDGDBaseTree)");
    aFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    aFrame.getContentPane().add(aBasePanel);
    aFrame.pack();
    aFrame.show();
  }

  /**
   * コンストラクタ
   */
  public RJDGDBaseTree()
  {
    super();
    // initInstance calls the overridable getDefaultMouseListener, getUsedTreeModel and
    // getDefaultCellRenderer, so they run before any subclass constructor body.
    initInstance();
  }

  // /////////////////////////////////////////////////////////////////////////
  // 公開メソッド
  // /////////////////////////////////////////////////////////////////////////

  /**
   * 外部データの参照，ならびにデータ・レイアウト等の補正を行う．
   *
   * @throws RJDGDRefreshDataException
   */
  public void refreshData() throws RJDGDRefreshDataException
  {
    // 該当のリフレッシュ・インタフェースの実装があれば動作
    TreeModel model = getModel();
    // A model without this interface is left untouched and no exception is thrown; an exception
    // from the model's own refreshData propagates to the caller.
    if (model instanceof RJDGDDataRefresh)
    {
      ((RJDGDDataRefresh) model).refreshData();
    }
  }

  // /////////////////////////////////////////////////////////////////////////
  // オーバライドメソッド
  // /////////////////////////////////////////////////////////////////////////

  /**
   * 使用するツリーモデルの定義
   *
   * <p>該当のツリーモデルを返す．</p>
   *
   * @return TreeModel
   */
  protected abstract TreeModel getUsedTreeModel();

  /**
   * 標準使用のマウスリスナを返す．
   *
   * @return MouseListener
   */
  protected MouseListener getDefaultMouseListener()
  {
    // Returns a new adapter on each call; initInstance calls it once and keeps the result.
    return new DefaultMouseAdapter(this);
  }

  /**
   * 標準使用のツリーセルレンダラを返す．
   *
   * このメソッドのデフォルト動作は，<code>RJDGDDefaultTreeCellRenderer</code> を
   * 使用するものである．
   *
   * @return TreeCellRenderer
   */
  protected TreeCellRenderer getDefaultCellRenderer()
  {
    return new RJDGDDefaultTreeCellRenderer();
  }

  // /////////////////////////////////////////////////////////////////////////
  // 基底クラスメソッド
  // /////////////////////////////////////////////////////////////////////////

  /**
   * アプリケーション終了処理
   * @throws Throwable
   */
  protected void finalize() throws Throwable
  {
    // Removes the exact listener instance that initInstance stored.
    removeMouseListener(m_lsnDefaultMouseListener);
    super.finalize();
  }

  /**
   * フィールドの初期化
   */
  private void initInstance()
  {
    // ----------------------------------------------------------------------
    // マウスリスナの登録
    // ----------------------------------------------------------------------
    m_lsnDefaultMouseListener = getDefaultMouseListener();
    // Kept in a field so finalize can remove the same instance.
    this.addMouseListener(m_lsnDefaultMouseListener);

    // ----------------------------------------------------------------------
    // フォーカスリスナの登録
    // ----------------------------------------------------------------------
    this.addFocusListener(
        new FocusListener()
    {

      /** フォーカス取得時のカラーリング */
      public void focusGained(FocusEvent e)
      {
        ((JTree) e.getSource()).repaint();
      }

      /** フォーカス解放時のカラーリング */
      public void focusLost(FocusEvent e)
      {
        ((JTree) e.getSource()).repaint();
      }
    });

    // The model is set before the renderer, and both come from the subclass hooks.
    this.setModel(getUsedTreeModel());
    this.setCellRenderer(getDefaultCellRenderer());

  }

  // /////////////////////////////////////////////////////////////////////////
  // インナークラス
  // /////////////////////////////////////////////////////////////////////////

  /**
   * 右クリックで行を選択するマウスアダプタ
   */
  protected static class DefaultMouseAdapter
    extends MouseAdapter
  {
    /** クラス名（パッケージ削除）*/
    private static final String CLASSNAME = "RJDGDBaseTree.DefaultMouseAdapter";

    /**
     * コンストラクタ
     */
    protected DefaultMouseAdapter(RJDGDBaseTree tree)
    {
      this.tree = tree;
    }

    /**
     * 右クリック時の選択行設定
     *
     * @param e MouseEvent
     */
    public void mousePressed(MouseEvent e)
    {

      if (SwingUtilities.isRightMouseButton(e))
      {

        // getRowForLocation returns -1 when the point is not over a row.
        int focusedRowIndex = tree.getRowForLocation(e.getX(), e.getY());
        // Focus is requested on any right-click, even one outside the rows.
        tree.requestFocus();

        // Example: with rows 2 to 4 selected, right-clicking row 3 keeps all three selected.
        // Right-clicking row 6 leaves only row 6 selected, and right-clicking empty space (-1)
        // changes nothing.
        if (!tree.isRowSelected(focusedRowIndex) && focusedRowIndex != -1)
        {
          // Clears first, so the right-clicked row becomes the only selection instead of being
          // added to it.
          tree.clearSelection();
          tree.addSelectionInterval(focusedRowIndex, focusedRowIndex);
        }

      }

    }

    /**
     * The tree whose rows this adapter selects, fixed at construction.
     */
    private final RJDGDBaseTree tree;
  }

}

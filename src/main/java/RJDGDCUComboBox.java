/*
 * Combo box of control-unit numbers. Its model empties itself on each refreshData and adds MAX_CU
 * entries, one per index from 0 to 31, each formatted by RJDGDUtilities.convertToHexString with
 * argument 2. Its renderer draws each entry as a fresh label with selection-dependent colors and a
 * fixed icon. The constructor sets the standard font and a 65 by 22 preferred size after the
 * superclass constructor runs. main puts one in a panel and refreshes it three times.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**********************************************************************
 * CU選択コンボボックスクラス
 **********************************************************************/
public class RJDGDCUComboBox
  extends RJDGDBaseComboBox
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDCUComboBox";
  /** CU番号の最大数 */
  public static final int MAX_CU = 32;

  /** テストコードの実行 */
  public static void main(String[] args)
  {
    RJDGDBaseComboBox test = new RJDGDCUComboBox();

    // ----
    Container aBasePanel = new RJDGDInputAreaPanel();
    aBasePanel.setLayout(new BorderLayout());
    aBasePanel.add(test, BorderLayout.CENTER);

    try {
      // Repeated refreshes exercise reloading. The model empties its list before refilling, so it
      // holds MAX_CU entries after each refresh rather than growing.
      test.refreshData();
      test.refreshData();
      test.refreshData();
    } catch (RJDGDRefreshDataException exp) {
      exp.printStackTrace(System.err);
    }

    JFrame aFrame = new JFrame("UnitTest Window (RJDGDCUComboBox)");
    aFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    aFrame.getContentPane().add(aBasePanel);
    aFrame.pack();
    aFrame.show();
  }

  /**
   * コンストラクタ
   */
  public RJDGDCUComboBox()
  {
    super();

    initInstance();

  }

  /**
   * 使用するコンボボックスモデルの定義
   *
   * <br>
   * 該当のコンボボックスモデルを返す．<br>
   * @return ComboBoxModel
   */
  protected ComboBoxModel getUsedComboBoxModel()
  {
    // Creates a new model on each call, tied to this combo box.
    return new CUComboBoxModel(this);
  }

  /**
   * 使用するセルレンダラの定義
   *
   * <br>
   * 該当のセルレンダラを返す．<br>
   * @return ListCellRenderer
   */
  protected ListCellRenderer getDefaultCellRenderer()
  {
    return new CUComboBoxCellRenderer();
  }

  /**
   * アプリケーション終了処理
   * @throws Throwable
   */
  protected void finalize() throws Throwable
  {
    RJDGDLogManager.putLog(
        RJDGDLogManager.LEVEL_DEBUG,
        this.getClass().getName() + ":" + CLASSNAME,
        "++++++++++++++++    finalize( )    ++++++++++++++++");

    // コンボボックスのデータクリア
    removeAllItems();
    // Items are removed and a debug line is logged before the superclass finalize runs.
    super.finalize();
  }

  /**
   * フォントと推奨サイズを設定する．
   */
  private void initInstance()
  {
    // standard font
    setFont(RJDGDDefine.FONT_STANDARD);
    // Fixed 65 by 22 preferred size, independent of the entries' text.
    setPreferredSize(new Dimension(65, 22));

  }

  // /////////////////////////////////////////////////////////////////////////
  // CUComboBoxCellRenderer
  // /////////////////////////////////////////////////////////////////////////

  /**
   * CU番号表示用のセルレンダラ
   */
  protected class CUComboBoxCellRenderer
    extends RJDGDDefaultListCellRenderer
  {

    /** クラス名（パッケージ削除）*/
    private static final String CLASSNAME = "RJDGDCUComboBox.CUComboBoxCellRenderer";

    /**
     * セル描画コンポーネントの取得
     *
     * @param list JList
     * @param value Object
     * @param index int
     * @param isSelected boolean
     * @param cellHasFocus boolean
     * @return Component
     */
    public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus)
    {
      // JLabel を生成する．
      JLabel labelToDraw = new JLabel();
      // オブジェクトが詰まっていたら描画形に変換
      if (value != null)
      {
        // A null value skips this block and returns an empty label with no text, icon or custom
        // colors.
        Color clrForeColor;
        Color clrBackColor;
        Icon icon;
        boolean opaque_flag;

        // The displayed text is the value's toString, so the formatted number appears exactly as
        // stored.
        String strControlUnit = value.toString();
        labelToDraw.setText(strControlUnit);

        // 選択時？非選択時？
        if (isSelected)
        {
          clrForeColor = RJDGDBaseRenderer.m_clrSelectedText;
          clrBackColor = RJDGDBaseRenderer.m_clrSelectedLine;
          // Selected cells are opaque, so the selection background is painted.
          opaque_flag = true;
        } else {
          clrForeColor = RJDGDBaseRenderer.m_clrNormalText;
          clrBackColor = RJDGDBaseRenderer.m_clrNormalLine;
          // Unselected cells are not opaque, so the background set below is not painted and
          // whatever lies behind the label shows through.
          opaque_flag = false;
        }
        // Every entry gets the same icon whatever its value.
        icon = RJDGDIconManager.getIcon(RJDGDIconManager.DUMMY_ICON);

        // フォント設定
        labelToDraw.setFont(RJDGDDefine.FONT_STANDARD);
        // 背景を塗りつぶすかどうかのフラグ
        labelToDraw.setOpaque(opaque_flag);
        labelToDraw.setBackground(clrBackColor);
        labelToDraw.setForeground(clrForeColor);
        // リストにアイコン追加
        labelToDraw.setIcon(icon);
      }

      // JLabel を返す
      return labelToDraw;
    }
  }

  // /////////////////////////////////////////////////////////////////////////
  // ComboBoxModel
  // /////////////////////////////////////////////////////////////////////////

  /**
   * ControlUnit 用のデータモデルを規定する
   */
  protected static class CUComboBoxModel
    extends RJDGDBaseComboBoxModel
  {
    /** クラス名（パッケージ削除）*/
    private static final String CLASSNAME = "RJDGDCUComboBox.CUComboBoxModel";

    /**
     * コンストラクタ
     *
     * @param comboBox 関連付くコンボボックス
     */
    public CUComboBoxModel(RJDGDCUComboBox comboBox)
    {
      super();
      // Keeps the combo box this model was created for.
      this.comboBox = comboBox;
    }

    /**
     * データの参照
     * <p>
     * 内部で保持しているデータを更新する．
     * </p>
     */
    public void refreshData()
    throws RJDGDRefreshDataException
    {
      // Logged at event-trace level on every refresh.
      RJDGDLogManager.putLog(
          RJDGDLogManager.LEVEL_EVENTTRACE,
          this.getClass().getName() + ":" + CLASSNAME,
          "Call refreshData( )");

      // 一度リストを clear する．
      removeAllElements();
  
      // Runs with ii from 0 to MAX_CU - 1, that is 0 to 31, giving 32 entries.
      for (int ii = 0; ii < MAX_CU; ii++)
      {
        addElement(RJDGDUtilities.convertToHexString(ii, 2));
      }
    }
  
    /**
     * 関連付くコンボボックスオブジェクト
     */
    private final RJDGDCUComboBox comboBox;
  }

}

/*
 * Text field whose four constructors each pass their arguments to JTextField and then apply one
 * shared color setup. The selection text and background colors are looked up by key from
 * RJDGDGuidanceManager, and the foreground is its fixed default. main places a plain JTextField
 * above one of these under the Metal look and feel for side-by-side comparison.
 */
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**********************************************************************
 * 基本のテキストフィールド
 * <p>
 * テキストフィールド生成にあたって先頭には必ずこのクラスを継承する．
 * （直接 JTextField から継承しないこと）
 * </p>
 **********************************************************************/
public class RJDGDBaseTextField
  extends JTextField
  implements RJDGDTransferKeyEventComponent
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBaseTextField";

  /** テストコードの実行 */
  public static void main(String[] args)
  {
    try
    {
      // If the look and feel cannot be set, the trace is printed and the window still opens with
      // the current one.
      UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
    }
    catch (Exception exp)
    {
      exp.printStackTrace(System.err);
    }

    Container aBasePanel = new JPanel();
    aBasePanel.setLayout(new GridLayout(0, 1));

    // Plain field with no custom colors, shown as the reference.
    JTextField jTF1 = new JTextField("JTextField");
    aBasePanel.add(jTF1);

    RJDGDBaseTextField aTF2 = new RJDGDBaseTextField("RJDGDBaseTextField");
    aBasePanel.add(aTF2);

    JFrame aFrame = new JFrame("UnitTest Window (RJDGDBaseTextField)");
    aFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    aFrame.getContentPane().add(aBasePanel);
    aFrame.pack();
    aFrame.show();
  }

  /**
   * コンストラクタ
   */
  public RJDGDBaseTextField()
  {
    super();
    // Colors are applied after the superclass constructor, so they replace the defaults it
    // installs.
    initInstance();
  }

  /**
   * 列指定付きコンストラクタ
   *
   * @param iColumns int
   */
  public RJDGDBaseTextField(int iColumns)
  {
    super(iColumns);
    initInstance();
  }

  /**
   * 初期テキスト指定付きコンストラクタ
   *
   * @param strText String
   */
  public RJDGDBaseTextField(String strText)
  {
    super(strText);
    initInstance();
  }

  /**
   * 初期テキスト・列指定付きコンストラクタ
   *
   * @param strText String
   * @param iColumns int
   */
  public RJDGDBaseTextField(String strText, int iColumns)
  {
    super(strText, iColumns);
    initInstance();
  }

  // /////////////////////////////////////////////////////////////////////
  // 基底クラスメソッド
  // /////////////////////////////////////////////////////////////////////

  /**
   * フィールドの初期化
   */
  private void initInstance()
  {
    // Selection colors come from string keys, while the foreground set below is a constant, not a
    // lookup.
    setSelectedTextColor(RJDGDGuidanceManager.getColor(
        "COLOR_FORE_SELECTLINE"));
    setSelectionColor(RJDGDGuidanceManager.getColor(
        "COLOR_BACK_SELECTLINE"));

    setForeground(RJDGDGuidanceManager.DEFAULT_STRING_COLOR);
  }
}

/*
 * Title bar panel with a colored strip on the left and a label holding the title text beside it,
 * in a border layout with a 10-pixel horizontal gap. The text is kept in a field and mirrored into
 * the label. The constructor stores the text before initInstance creates the label, so setText and
 * setForeground update the label only when it already exists. main stacks six panels that combine
 * null or given text, text set afterwards, and changed foreground colors.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**********************************************************************
 * 基本的なタイトルパネル
 * <p>
 * タイトルパネルは，外観を整えるために使用する．
 * </p>
 **********************************************************************/
public class RJDGDBaseTitlePanel extends RJDGDBasePanel
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBaseTitlePanel";

  /**
   * テストコードの実行
   * @param args String[]
   */
  public static void main(String[] args)
  {
    //-----------------------------------------------------------
    // ベースパネルのデフォルトレイアウトマネージャ
    //-----------------------------------------------------------
    GridLayout myLayout = new GridLayout(0, 1);
    myLayout.setHgap(5);
    myLayout.setVgap(3);
    // ---
    Container aBasePanel = new RJDGDBasePanel();
    aBasePanel.setLayout(myLayout);

    // ---
    RJDGDBaseTitlePanel aTitlePanel =
        new RJDGDBaseTitlePanel(null);
    // A null title gives a label with no text.
    aBasePanel.add(aTitlePanel);

    // ---
    aTitlePanel = new RJDGDBaseTitlePanel(null);
    aTitlePanel.setForeground(Color.white);
    aBasePanel.add(aTitlePanel);

    // ---
    aTitlePanel = new RJDGDBaseTitlePanel(null);
    // Text set after construction reaches the label, because the label already exists.
    aTitlePanel.setText("テキストは後から指定");
    aBasePanel.add(aTitlePanel);

    // ---
    aTitlePanel = new RJDGDBaseTitlePanel(null);
    aTitlePanel.setText("テキストは後から指定");
    aTitlePanel.setForeground(Color.white);
    aBasePanel.add(aTitlePanel);

    // ---
    aTitlePanel =
        new RJDGDBaseTitlePanel("テキスト指定");
    aBasePanel.add(aTitlePanel);

    // ---
    aTitlePanel =
        new RJDGDBaseTitlePanel("テキスト指定");
    aTitlePanel.setForeground(Color.green);
    aBasePanel.add(aTitlePanel);

    JFrame aFrame = new JFrame("UnitTest Window (RJDGDBaseTitlePanel)");
    aFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    aFrame.getContentPane().add(aBasePanel);
    aFrame.pack();
    aFrame.show();

  }

  /**
   * コンストラクタ
   *
   * @param strText String titleString
   */
  public RJDGDBaseTitlePanel(String strText)
  {
    super();
    // The label is still null here, so setText only stores the value; initInstance then copies it
    // into the label.
    setText(strText);
    initInstance();
  }

  // /////////////////////////////////////////////////////////////////////////
  // 公開メソッド
  // /////////////////////////////////////////////////////////////////////////

  /**
   * テキストの設定
   *
   * @param strText String
   */
  public void setText(String strText)
  {
    // Stored even when the label is null, so the text is not lost before the label is created.
    m_strTitleText = strText;

    // 各コンポーネントの更新を行う（生成後）
    if (m_lblTitleLabel != null)
    {
      m_lblTitleLabel.setText(strText);
    }
  }

  /**
   * テキストの取得
   *
   * @return String
   */
  public String getText()
  {
    return m_strTitleText;
  }

  /**
   * 文字色の設定
   * @param color Color
   */
  public void setForeground(Color color)
  {
    super.setForeground(color);
    // Skips the label when called before initInstance has created it.
    if (m_lblTitleLabel != null)
    {
      m_lblTitleLabel.setForeground(color);
    }
  }

  /**
   * アプリケーション終了処理
   */
  protected void finalize() throws Throwable
  {
    // Only delegates to the superclass and does no cleanup of its own.
    super.finalize();
  }

  // /////////////////////////////////////////////////////////////////////////
  // 基底クラスメソッド
  // /////////////////////////////////////////////////////////////////////////

  /**
   * レイアウトの構築
   */
  protected void buildLayout()
  {
    // The strip's background comes from a color key, and the strip is made opaque so that
    // background is actually painted.
    Color clrLineColor = RJDGDGuidanceManager.getColor("COLOR_BACK_TITLE");
    JComponent aLineIcon;
    BorderLayout myLayout;

    // タイトル左のマーク
    aLineIcon = new RJDGDBasePanel();
    aLineIcon.setOpaque(true);
    // At 12 by 26 pixels, the strip sets the width of the WEST slot and adds to the panel's
    // preferred height.
    aLineIcon.setPreferredSize(new Dimension(12, 26));
    aLineIcon.setBackground(clrLineColor);

    myLayout = new RJDGDBorderLayout();
    // Overrides the layout's default horizontal gap of 5 with 10; the vertical gap stays 3.
    myLayout.setHgap(10);

    setLayout(myLayout);
    add(aLineIcon, BorderLayout.WEST);
    // m_lblTitleLabel must exist before this runs, which initInstance ensures by calling
    // buildLayout last.
    add(m_lblTitleLabel, BorderLayout.CENTER);
  }

  /**
   * インスタンスの初期化
   *
   * 各フィールドの初期化を行う．
   */
  private void initInstance()
  {
    m_lblTitleLabel = new JLabel();
    m_lblTitleLabel.setText(m_strTitleText);
    m_lblTitleLabel.setFont(RJDGDDefine.FONT_TITLE);

    // Calls the superclass directly, so only the panel's own foreground changes and the override's
    // label update is bypassed.
    super.setForeground(
      RJDGDGuidanceManager.getColor("COLOR_FORE_TITLE"));

    buildLayout();
  }

  // /////////////////////////////////////////////////////////////////////////
  // フィールド
  // /////////////////////////////////////////////////////////////////////////

  /**
   * タイトルラベル
   */
  private JLabel m_lblTitleLabel;

  /**
   * タイトル文字列
   */
  private volatile String m_strTitleText;

}

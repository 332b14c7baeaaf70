/*
 * Border layout whose no-argument constructor uses default gaps of 5 pixels horizontal and 3
 * vertical; the other constructor passes custom gaps straight to BorderLayout.
 */
import java.awt.BorderLayout;

/**********************************************************************
* <p>簡易パネルをレイアウトする </p>
**********************************************************************/
public class RJDGDBorderLayout
  extends BorderLayout
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBorderLayout";

  /** ﾃﾞﾌｫﾙﾄのhgap */
  public static final int DEFAULT_HGAP = 5;
  /** ﾃﾞﾌｫﾙﾄのvgap */
  public static final int DEFAULT_VGAP = 3;

  /**
   * 基底クラス実行メソッド
   *
   * 当クラスはmainメソッド，デバッグを行わない．
   * @param args String[]
   * @throws UnsupportedOperationException
   */
  public static void main(String[] args)
  {
    // Not runnable on its own; main always throws.
    throw new UnsupportedOperationException();
  }

  /**
   * コンストラクタ
   */
  public RJDGDBorderLayout() {
    // Delegates to the two-argument constructor, so both paths end in the same superclass call.
    this(DEFAULT_HGAP, DEFAULT_VGAP);
  }

  /**
   * コンストラクタ
   */
  public RJDGDBorderLayout(int hgap, int vgap) {
    super(hgap, vgap);
  }
}

/**********************************************************************
 * 数値入力用のテキストフィールド
 * <p>
 * 数字のみ入力でき、setStringLimit( ) で入力できる桁数を制限する．
 * </p>
 **********************************************************************/
public class RJDGDNumericField
  extends RJDGDBaseTextField
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDNumericField";

  /**
   * コンストラクタ
   */
  public RJDGDNumericField()
  {
    super();
    // Uses the digits-only LimitDocument, so every inserted string must consist entirely of
    // digits.
    setDocument(new RJDGDFilenameField.LimitDocument(true));
  }

  /**
   * 初期値指定付きコンストラクタ
   *
   * @param iValue int
   */
  public RJDGDNumericField(int iValue)
  {
    this();
    // The text passes the same digit check; no limit has been set at this point.
    setText(String.valueOf(iValue));
  }

  /**
   * 入力できる桁数を設定する
   *
   * @param iLimit int
   */
  public void setStringLimit(int iLimit)
  {
    ((RJDGDFilenameField.LimitDocument) getDocument()).m_iLimit = iLimit;
  }
}

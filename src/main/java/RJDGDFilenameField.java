/*
 * Text field whose document drops any insertion that would push the text past a limit. The
 * digits-only variant, which RJDGDNumericField reuses, also drops any insertion containing a
 * non-digit. A rejected insert is dropped whole rather than cut short: with a limit of 8 and 6
 * characters present, pasting 3 characters inserts nothing.
 */
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**********************************************************************
 * ファイル名入力用のテキストフィールド
 * <p>
 * setStringLimit( ) で入力できる文字数を制限する．
 * </p>
 **********************************************************************/
public class RJDGDFilenameField
  extends RJDGDBaseTextField
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDFilenameField";

  /**
   * コンストラクタ
   */
  public RJDGDFilenameField()
  {
    this("");
  }

  /**
   * 初期テキスト指定付きコンストラクタ
   *
   * @param strText String
   */
  public RJDGDFilenameField(String strText)
  {
    super();
    // The document is installed before setText, so the initial text goes through insertString. At
    // that point the limit is still Integer.MAX_VALUE, and a later setStringLimit does not trim
    // text already present.
    setDocument(new LimitDocument(false));
    setText(strText);
  }

  /**
   * 入力できる文字数を設定する
   *
   * @param iLimit int
   */
  public void setStringLimit(int iLimit)
  {
    ((LimitDocument) getDocument()).m_iLimit = iLimit;
  }

  /**
   * 文字数（と数字のみ）を制限するドキュメント
   */
  static class LimitDocument extends PlainDocument
  {
    volatile int m_iLimit = Integer.MAX_VALUE;
    private final boolean m_bDigitsOnly;

    LimitDocument(boolean bDigitsOnly)
    {
      m_bDigitsOnly = bDigitsOnly;
    }

    public void insertString(int iOffset, String strText, AttributeSet attr)
      throws BadLocationException
    {
      // 制限を超える入力、数字以外の入力（数字のみの場合）は受け付けない
      if (strText == null || getLength() + strText.length() > m_iLimit)
      {
        return;
      }
      // When digits are not required, the loop condition is false at once and nothing is checked.
      for (int ii = 0; m_bDigitsOnly && ii < strText.length(); ii++)
      {
        if (!Character.isDigit(strText.charAt(ii)))
        {
          return;
        }
      }
      super.insertString(iOffset, strText, attr);
    }
  }
}

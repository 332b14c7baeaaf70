/**
 * LDEV Guard の例外クラス.
 * エラー部位(position)とエラーコード(code)を保持する.<br>
 */
public class RJDGDException extends Exception {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDException";

	/** エラー部位 */
	private int m_nPosition;

	/** エラーコード */
	private int m_nCode;

	/**
	 * コンストラクタ.
	 * @param nPosition エラー部位
	 * @param nCode エラーコード
	 */
	public RJDGDException(int nPosition, int nCode) {
		this(nPosition, nCode, null);
	}

	/**
	 * コンストラクタ.
	 * @param nPosition エラー部位
	 * @param nCode エラーコード
	 * @param strMessage 詳細メッセージ
	 */
	public RJDGDException(int nPosition, int nCode, String strMessage) {
		// The pair always leads the message. For example, position 9211, code 6528 and message "x"
		// give "(9211-6528) x", while a null message, as the two-argument constructor passes,
		// gives just "(9211-6528)".
		super("(" + nPosition + "-" + nCode + ")" + (strMessage != null ? " " + strMessage : ""));
		m_nPosition = nPosition;
		m_nCode = nCode;
	}

	/**
	 * @return エラー部位
	 */
	public int getPosition() {
		return m_nPosition;
	}

	/**
	 * @return エラーコード
	 */
	public int getCode() {
		return m_nCode;
	}
}

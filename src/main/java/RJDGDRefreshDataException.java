/**
 * データモデルのデータ更新に失敗した場合の例外クラス.<br>
 */
public class RJDGDRefreshDataException extends Exception {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDRefreshDataException";

	/**
	 * コンストラクタ.
	 * @param strMessage 詳細メッセージ
	 */
	public RJDGDRefreshDataException(String strMessage) {
		super(strMessage);
	}

	/**
	 * コンストラクタ.
	 * @param clsCause 原因となった例外
	 */
	public RJDGDRefreshDataException(Throwable clsCause) {
		// Throwable(Throwable) takes the cause's toString as the message.
		super(clsCause);
	}
}

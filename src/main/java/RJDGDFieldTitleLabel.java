/**
 * 入力フィールドの見出しラベル.
 * 太字フォントで表示する.<br>
 */
public class RJDGDFieldTitleLabel extends RJDGDBaseLabel {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDFieldTitleLabel";

	/**
	 * コンストラクタ.
	 */
	public RJDGDFieldTitleLabel() {
		this("");
	}

	/**
	 * コンストラクタ.
	 * @param text String ラベルに付記する文言
	 */
	public RJDGDFieldTitleLabel(String text) {
		super(text);
		// Set after super, so the bold font replaces whatever font RJDGDBaseLabel applied.
		this.setFont(RJDGDDefine.FONT_BOLD);
	}
}

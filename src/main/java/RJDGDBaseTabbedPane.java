/*
 * A JTabbedPane whose only change is setting RJDGDDefine.FONT_STANDARD when it is constructed.
 */
import javax.swing.JTabbedPane;

/**
 * テンプレート用 ＪＴａｂｂｅｄＰａｎｅ 実装クラス.
 * RJDGD Component 対応.<br>
 */
public class RJDGDBaseTabbedPane extends JTabbedPane {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseTabbedPane";

	/**
	 * コンストラクタ.
	 * <P>標準フォントを設定します.</P>
	 */
	public RJDGDBaseTabbedPane() {
		super();
		this.setFont(RJDGDDefine.FONT_STANDARD);
	}
}

/*
 * A JScrollPane with nothing added: both constructors pass straight through, and the second puts
 * the given component in the viewport.
 */
import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * テンプレート用 ＪＳｃｒｏｌｌＰａｎｅ 実装クラス.
 * RJDGD Component 対応.<br>
 */
public class RJDGDBaseScrollPane extends JScrollPane {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseScrollPane";

	/**
	 * コンストラクタ.
	 */
	public RJDGDBaseScrollPane() {
		super();
	}

	/**
	 * コンストラクタ.
	 * @param view Component スクロール表示するコンポーネント
	 */
	public RJDGDBaseScrollPane(Component view) {
		super(view);
	}
}

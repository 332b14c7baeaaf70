import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * テンプレート用 ＪＭｅｎｕｉｔｅｍ 実装クラス.
 * RJDGD Component 対応.<br>
 *
 */
public class RJDGDBaseMenuItem extends JMenuItem {
//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseMenuItem";

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * JVM起動時の実行用.
	 * <P>
	 * 単体テスト用のメソッドです.<BR>
	 * RJDGDBaseMenu の単体テストを実行します.
	 * </P>
	 * @param args String[] 実行時パラメータ
	 */
	public static void main(String args[]) {
	        // Running this class runs the RJDGDBaseMenu unit test.
	        RJDGDBaseMenu.main(args);
	}

	/**
	 * コンストラクタ.
	 * <P>標準フォントを設定します.</P>
	 */
	public RJDGDBaseMenuItem() {
		// Every constructor goes through the two-argument one, so the font is set exactly once.
		this("", null);
	}

	/**
	 * コンストラクタ.
	 * <P>標準フォントを設定します.</P>
	 * @param label String　メニュー項目に付記するラベル文字列
	 */
	public RJDGDBaseMenuItem(String label) {
		this(label, null);
	}

	/**
	 * コンストラクタ.
	 * <P>標準フォントを設定します.</P>
	 * @param text String メニュー項目に付記するラベル文字列
	 * @param icon Icon メニュー項目に付記するアイコン
	 */
	public RJDGDBaseMenuItem(String text, Icon icon) {
		super(text, icon);
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

//------------------------------------------------------------------------------------------------------------------
//| [ メソッド定義 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * 前景カラーの訂正処理です.
	 * <P>標準の文字色と同じ色は設定しません.</P>
	 * @param c Color 前景カラー
	 */
	public void setForeground(Color c){
		Color color = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;

		// Same rule as RJDGDBaseMenu: colors whose getRGB equals the standard string color are
		// ignored, and null throws NullPointerException.
		if( c.getRGB() != color.getRGB()){
			super.setForeground(c);
		}
	}
	/**
	 * 標準フォントを設定します.
	 */
	private void initInstance() {
	    // The font is set after super, so it replaces the look-and-feel font.
	    this.setFont(RJDGDDefine.FONT_STANDARD);
	}

}

/*
 * Shared static colors for renderers, read from RJDGDGuidanceManager when the class is first
 * loaded. The static block then chooses the no-focus colors: separate guidance colors when focus
 * saving is switched on, otherwise copies of the focused selection colors. The fields are public
 * and not final, but the no-focus copies hold the Color objects present at load time and do not
 * follow later reassignment.
 */
import java.awt.Color;

/**
 * テンプレートクラス用 Renderer Base.
 * ガイダンス定数の取得に必要なクラスです.<BR>
 * RJDGD Component 対応.<br>
 */
public abstract class RJDGDBaseRenderer{
//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseRenderer";

//------------------------------------------------------------------------------------------------------------------
//| [ クラス変数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * 選択時(フォーカス有)の行の背景色
	 */
	public static Color m_clrSelectedLine = RJDGDGuidanceManager.getColor("COLOR_BACK_SELECTLINE");

	/**
	 * 選択時(フォーカス無)の行の背景色
	 */
	public static Color m_clrNoFocusSelectedLine;

	/**
	 * 選択時(フォーカス有)の文字色
	 */
	public static Color m_clrSelectedText = RJDGDGuidanceManager.getColor("COLOR_FORE_SELECTLINE");

	/**
	 * 選択時(フォーカス無)の文字色
	 */
	public static Color m_clrNoFocusSelectedText;

	/**
	 * 変更有時の文字色
	 */
	public static Color m_clrPresetText = RJDGDGuidanceManager.getColor("COLOR_FORE_CHANGEDATA");

	/**
	 * 変更有時(フォーカス無)の文字色
	 */
	public static Color m_clrNoFocusPresetText;

	/**
	 * エラー有時の文字色
	 */
	public static Color m_clrErrorText = RJDGDGuidanceManager.getColor("COLOR_FORE_ERRORDATA");

	/**
	 * 非選択時(フォーカス有)の行の背景色
	 */
	public static Color m_clrNormalLine = RJDGDGuidanceManager.getColor("COLOR_BACK_STANDARDLINE");

	/**
	 * 非選択時(フォーカス有)の文字色
	 */
	public static Color m_clrNormalText = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * JVM起動時の実行用.
	 * <P>
	 * 本クラスは単体では実行できません.
	 * </P>
	 * @param args String[] 実行時パラメータ
	 */
	public static void main(String args[]) {
	    // The class cannot be run on its own; any launch ends with this exception.
	    throw new UnsupportedOperationException();
	}

	/**
	 * フォーカス無時の色を設定します.
	 * <P>フォーカス保存が有効な場合は専用の色を、無効な場合は選択時の色を使用します.</P>
	 */
	static{
	    // フォーカス保存を有効にするか否かを考慮します。
	    String enableFocusSaved = RJDGDDataManager.getHTMLParameter(RJDGDDefine.APPPARM_COMFOCUSSAVED);
	    // Static blocks run in textual order after the field initializers above, so
	    // m_clrSelectedLine and m_clrSelectedText are already set when they are copied below.
	    String enableFocusSavedInGuidance = RJDGDGuidanceManager.getString("SETTING_COM_FOCUSSAVED");
	    // Either source set to exactly "ON" enables the separate colors. The match is
	    // case-sensitive, so "on" or null falls to the else branch.
	    if(
	       (enableFocusSaved != null && enableFocusSaved.equals("ON"))
	       ||
	       (enableFocusSavedInGuidance != null && enableFocusSavedInGuidance.equals("ON"))
	    ){
			// 以下をセットします.
			m_clrNoFocusSelectedLine = RJDGDGuidanceManager.getColor("COLOR_BACK_NOSELECTLINE");

			m_clrNoFocusSelectedText = RJDGDGuidanceManager.getColor("COLOR_FORE_NOSELECTLINE");

			m_clrNoFocusPresetText   = RJDGDGuidanceManager.getColor("COLOR_FORE_CHANGEDATA");
	    }else{
			// 以下をセットします.
			m_clrNoFocusSelectedLine = m_clrSelectedLine;

			m_clrNoFocusSelectedText = m_clrSelectedText;

			// Without focus saving, the no-focus preset text uses the selected text color, not
			// m_clrPresetText.
			m_clrNoFocusPresetText   = m_clrSelectedText;

	    }

	}

}

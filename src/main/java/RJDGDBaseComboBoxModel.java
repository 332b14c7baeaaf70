import javax.swing.DefaultComboBoxModel;

/**
 * RJDGD コンボボックスモデル 実装クラス.
 * <br>
 * RJDGDコンボボックスのデータ更新時における
 * リフレッシュデータの共通メソッド
 * を所有する.
 * <br>
 */
public abstract class RJDGDBaseComboBoxModel
    extends DefaultComboBoxModel implements RJDGDDataRefresh {
	/** このクラスが自身を表現する定数情報 */
	private final static String CLASSNAME = "RJDGDBaseComboBoxModel";

	/**
	 * 　データのリフレッシュ要求処理.
	 */
	public abstract void refreshData() throws RJDGDRefreshDataException;
}

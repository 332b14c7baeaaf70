import javax.swing.AbstractListModel;

/**
 * RJDGD リストモデル 実装クラス.
 * <br>
 * RJDGDリストのデータ更新時における
 * リフレッシュデータの共通メソッド
 * を所有する.
 * <br>
 */
public abstract class RJDGDBaseListModel
    extends AbstractListModel implements RJDGDDataRefresh {

	/** このクラスが自身を表現する定数情報 */
	private final static String CLASSNAME = "RJDGDBaseListModel";

	/**
	 * 　データのリフレッシュ要求処理.
	 */
	public abstract void refreshData() throws RJDGDRefreshDataException;

}

/**
 * Lets a data model be told to reload its data; a failure surfaces as RJDGDRefreshDataException.
 */
public interface RJDGDDataRefresh {
	/**
	* 概要説明 : データモデルにデータ更新をさせるメソッド
	*/
	public void refreshData() throws RJDGDRefreshDataException;
}

/**
 * Declares a collection with keyed add, remove by int key, index-based get, and on-demand sorting.
 * setSortMode picks the direction from SORTMODE_ASC (1) or SORTMODE_DESC (-1) and may reject other
 * values with IllegalArgumentException; executeSort runs the sort.
 */
public interface RJDGDDataSorter{
	public static final int SORTMODE_ASC	= 1;			//昇順
	public static final int SORTMODE_DESC	= -1;			//降順

	//以下、java.util.ListまたはSetの模倣
	public int size();										//登録オブジェクト数
	public boolean isEmpty();
	public boolean contains(Object o);
	public Object[] toArray();
	public void add(Object key, Object value);
	public void remove(int key);
	public void clear();
	public Object get(int index) throws IndexOutOfBoundsException;

	/**
	* 概要説明 : ソート実行方式を定義します
	*/
	public void setSortMode(int mode) throws IllegalArgumentException;

	/**
	* 概要説明 : ソートを実際に実行します
	*/
	public void executeSort();
}

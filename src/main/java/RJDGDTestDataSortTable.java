/*
 * Defines a test table whose model holds ten rows of random text across twenty-six columns and can
 * be re-sorted by any column. setModel turns automatic column creation on only around
 * super.setModel, so columns are built from the new model once and are not rebuilt on later model
 * changes. getUsedTableModel pairs the column names with a DataSortTableModel. refreshData fills
 * that model, and doSort reorders its rows through a sorter keyed by each row's cell text, then
 * replaces the data vector with the sorted rows.
 */
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.table.TableModel;

public class RJDGDTestDataSortTable extends RJDGDBaseTable {

//********************************************************************
//
//                              定数定義
//
//********************************************************************

	//クラス名
	static private final String CLASSNAME = "RJDGDTestDataSortTable";

//********************************************************************
//
//                               独自定義処理クラス
//
//********************************************************************

	//メインメソッド
	public static void main(String SrcArgs[]) {
		// Always throws; there is no standalone entry point.
		throw new UnsupportedOperationException();
	}

//********************************************************************
//
//                            フィールドメンバー
//
//********************************************************************



//********************************************************************
//
//                        public コンストラクタ
//
//********************************************************************


//********************************************************************
//
//                            非公開メソッド
//
//********************************************************************

//********************************************************************
//
//                         静的メンバー・メソッド
//
//********************************************************************

//********************************************************************
//
//                               メソッド群
//
//********************************************************************

	//JTableのモデルをテーブルモデルにセットコード
	public void setModel(TableModel dataModel) {

		//テーブルモデルから作成
		//setAutoCreateColumnsFromModel() must be set "true"
		//before setModel() method is called.
		//but it must be set "false" after.
		setAutoCreateColumnsFromModel(true);

		//スーパークラスのメソッド呼び出し
		super.setModel(dataModel);

		//カラムの自動作成を無効に戻す
		setAutoCreateColumnsFromModel(false);
	}

	//このテーブルで使用するテーブルモデルを生成する
	protected TableModel getUsedTableModel() {
		//テーブルヘッダ名称
		final Object[] headerNames = getColumnNames();
		//テーブルモデルの取得
		final TableModel tableModel =
			new DataSortTableModel(this, headerNames);

		// A new model is created on each call, so every caller gets its own rows and its own sort
		// state.
		return tableModel;
	}

	//カラム名称を返す
	protected Object[] getColumnNames() {

		// Twenty-six names, A to Z, in the same order as the labels refreshData writes into the
		// cells; the model is built with exactly these header names.
		return(new Object[]{
			"カラム A","カラム B",
			"カラム C","カラム D",
			"カラム E","カラム F",
			"カラム G","カラム H",
			"カラム I","カラム J",
			"カラム K","カラム L",
			"カラム M","カラム N",
			"カラム O","カラム P",
			"カラム Q","カラム R",
			"カラム S","カラム T",
			"カラム U","カラム V",
			"カラム W","カラム X",
			"カラム Y","カラム Z"});
	}

//********************************************************************
//
//                            インナークラス
//
//********************************************************************

	//ソート可能なテーブルモデルクラス
	protected static class DataSortTableModel extends RJDGDBaseTableModel {

		//最後にソートしたカラムとその順序
		private int m_iLastColumn = -1;
		/**
		 * Sort state lives in each model instance. m_iLastColumn starts at -1, which matches no
		 * real column, so the first sort of any column is ascending.
		 */
		private int m_iSortMode = RJDGDDataSorter.SORTMODE_ASC;

		//コンストラクタ
		public DataSortTableModel(RJDGDTestDataSortTable argTable, Object headerName[]){
			super(headerName);
		}
	
		/**
		 * Each row Vector goes into the sorter under the toString of its cell at columnIndex.
		 * Every row must therefore have a non-null cell at that index, or the call throws, and the
		 * keys are strings, not numbers.
		 */
		public synchronized void doSort(int columnIndex) {
			
			//ソートの手順。
			//データベクトルからエレメントを１つ１つ取り出し、
			//対象カラムの内容をキーとしてデータソーターに与える。
			//ソート処理の終了後、ソーターからエレメントを取り出して
			//ベクターに入れ、これを元にデータベクターを再設定する。
			//イテレータ取得のために、データベクトルを取得。
			Iterator itrArray = getDataVector().iterator();
			//ソーター取得。
			RJDGDDataSorter lrisSorter = new RJDGDDefaultDataSorter();


			String strData;
			//イテレータのエレメントを１つ１つ処理。
			while(itrArray.hasNext()){
				//エレメントを分解して行情報を取得。
				Vector vctData = (Vector)itrArray.next();
				//カラムのデータを出す
				strData = (vctData.get(columnIndex)).toString();
				//カラムのデータをキーとしてソーターに追加する。
				lrisSorter.add(strData, vctData);
			}
			//同じカラムを続けてソートする場合は逆順にする。
			m_iSortMode = (m_iLastColumn == columnIndex ? -m_iSortMode : RJDGDDataSorter.SORTMODE_ASC);
			// Example: sorting column 2 twice gives ascending and then the negated mode, and
			// sorting column 5 next resets to ascending. The mode changes before the empty check
			// below, so sorting an empty model still toggles the state.
			m_iLastColumn = columnIndex;
			lrisSorter.setSortMode(m_iSortMode);
			//ソートを開始。
			lrisSorter.executeSort();
			// With no rows in the sorter, the method returns here and leaves the data vector
			// untouched.
			if( lrisSorter.isEmpty() == true) return;


			//行数を取得。
			int intRowCount = lrisSorter.size();
			//ベクター１つ分 
			Vector vctDivideRow = null;
			//並び替え済みの行データ。
			Vector vctDataList = new Vector(0);

			//ソーターからエレメントを取り出す。
			for(int i=0; i < intRowCount; i++){
				// Rows are read back from the sorter by index, in sorted order, and collected as
				// the new row list.
				vctDivideRow = (Vector)lrisSorter.get(i);
				//カラムのデータを出す
				strData = vctDivideRow.get(columnIndex).toString();
				//並び替え済みにデータを追加する。
				vctDataList.add(vctDivideRow);
			}
			//カラムの初期化のためにヘッダーカラムの名前を取得。
			Vector vctColNameList = new Vector(0);
			//列の長さを取得。
			int intColumnCount = getColumnCount();
			//列カラムの名前をコレクションに保存。
			for( int i=0; i < intColumnCount; i++){
				// The current column names are collected so that setDataVector receives the same
				// column identifiers along with the reordered rows.
				vctColNameList.add(getColumnName(i));
			}

			//モデル変更の切り替え。
			setDataVector(vctDataList, vctColNameList);
			return;
		}

		//各カラムが数値カラムかどうかを返す。
		//数値カラムはなく、すべて文字列として扱う。
		public boolean isNumericColumn(int argColumnIndex){
			boolean lbolNumeric = false;
			return lbolNumeric;
		}

		//画面の最新状態にデータを更新するメソッド
		public void refreshData() throws RJDGDRefreshDataException {

			//既存の表データを一旦削除し、新規に表データを作成する。
			removeAllRows();
			//カラムラベル
			Object[] colName = {
			"カラム A",
			"カラム B",
			"カラム C",
			"カラム D",
			"カラム E",
			"カラム F",
			"カラム G",
			"カラム H",
			"カラム I",
			"カラム J",
			"カラム K",
			"カラム L",
			"カラム M",
			"カラム N",
			"カラム O",
			"カラム P",
			"カラム Q",
			"カラム R",
			"カラム S",
			"カラム T",
			"カラム U",
			"カラム V",
			"カラム W",
			"カラム X",
			"カラム Y",
			"カラム Z"};
			
			// A new Random on each refresh gives different cell contents every time.
			Random lrisRandom = new Random();
			
			String strSeq = "";
			//カラムラベルに乱数を付けた行を10行作成
			for ( int i = 0; i < 10; i++ ) {
				Object rowData[] = new Object[colName.length];
				//カラムの名前を参照
				for ( int lint = 0; lint < colName.length; lint++ ) {
					// nextInt can be negative, so a cell may read as the label followed by a minus
					// sign and digits, or by digits alone.
					strSeq = String.valueOf(lrisRandom.nextInt());
					rowData[lint] = colName[lint] + strSeq;
				}
			// Each row added has one cell per column label, twenty-six in all, and the loop adds
			// ten rows after removeAllRows has emptied the model.
			addRow(rowData);
			}
			return;
		}
	}

}

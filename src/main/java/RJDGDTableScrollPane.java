/*
 * Wraps a JTable in a scroll pane and, when the row header setting is "ON", adds a second table
 * beside it as a row header. initInstance builds that header. Mouse events on the header table are
 * re-dispatched to the main table, and both tables share one selection model. Inserts and deletes
 * in the main model are mirrored into the header's rows through tableChangedFromViewportTable. The
 * pane also listens to the row header viewport in stateChanged, so scrolling the header moves the
 * vertical scrollbar, and finalize detaches that listener again.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Implements ChangeListener so the pane itself can be registered on the row header viewport it
 * creates and receive that viewport's changes in stateChanged.
 */
public class RJDGDTableScrollPane extends RJDGDBaseScrollPane
	implements ChangeListener {

//********************************************************************
//
//                              定数定義
//
//********************************************************************

	//クラス名
	static private final String CLASSNAME = "RJDGDTableScrollPane";

//********************************************************************
//
//                               独自定義処理クラス
//
//********************************************************************

	public static void main(String SrcArgs[]) {
		// Always throws; the class has no standalone entry point.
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

	public RJDGDTableScrollPane() {}

	//コンストラクタ
	public RJDGDTableScrollPane(JTable SrcTable) {
		// The superclass has to place SrcTable in the viewport first, because initInstance reads
		// the table back from getViewport().getView() and casts it to JTable.
		super(SrcTable);
		//インスタンス初期化
		initInstance();
	}

	//ファイナライザ
	protected void finalize() throws Throwable {
		//視界の変化をキャプチャするためのリスナーを解除
		if(getRowHeader() != null) getRowHeader().removeChangeListener(this);
		// Only the row header viewport was given this listener, so removing it there undoes the
		// registration from initInstance; without a row header there is nothing to remove.
		super.finalize();
	}

//********************************************************************
//
//                         静的メンバー・メソッド
//
//********************************************************************


//********************************************************************
//
//                            非公開メソッド
//
//********************************************************************

	//インスタンス初期化
	private void initInstance() {
		//HTMLパラメータの行ヘッダ設定値
		final String enableRowHeader = RJDGDDataManager.getHTMLParameter(
			RJDGDDefine.APPPARM_SHOWROWHEADER);
		//ガイダンスマネージャ内の行ヘッダ設定値
		final String enableRowHeaderInGuidance =
			RJDGDGuidanceManager.getString("SETTING_TRH_ROWHEADER");
		// Either source set to exactly "ON" (case-sensitive equals) is enough; otherwise the pane
		// gets no row header and none of the listeners below are attached. Inside this branch the
		// header table also takes the main table's selection model, so a row selected in one is
		// selected in the other, and focus moves on from the header to the main table.
		if( (enableRowHeader!=null && enableRowHeader.equals("ON")) ||
			(enableRowHeaderInGuidance!=null &&
			enableRowHeaderInGuidance.equals("ON")) ){
			//ビューポートにある表を取得
			final JTable table = (JTable)getViewport().getView();
			//行ヘッダのスクロールビューポート
			final JViewport rowHeaderViewport = new JViewport();
			//行ヘッダテーブルを作成
			final RJDGDRowHeaderTable rowHeaderTable =
				new RJDGDRowHeaderTable();
			//行ヘッダテーブルのマウスイベントを
			//組み込まれるテーブルへ転送するリスナーを割り付ける
			rowHeaderTable.addMouseListener(
				new MouseListener(){

				// Each of the five MouseListener callbacks forwards its event; motion and wheel
				// events are not handled by this listener, so they stay on the header table.
				public void mouseReleased(MouseEvent marg) {
					// The re-issued event has the main table as its source and copies X and Y as
					// they are, in the header table's own coordinates, without translating them
					// into the main table's space.
					transferMouseEvent(marg);
				}

				public void mousePressed(MouseEvent marg) {
					transferMouseEvent(marg);
				}

				// Clicks are forwarded as well, so the main table receives press, release and
				// click in the order the header received them.
				public void mouseClicked(MouseEvent marg) {
					transferMouseEvent(marg);
				}

				public void mouseEntered(MouseEvent marg) {
					transferMouseEvent(marg);
				}

				public void mouseExited(MouseEvent marg) {
					transferMouseEvent(marg);
				}

				//マウスイベントを組み込まれるテーブルに転送します。
				private void transferMouseEvent(MouseEvent marg) {
					//マウスイベントの再発行
					final MouseEvent raiseEvent =
						new MouseEvent(table,
							marg.getID(),
							marg.getWhen(),
							marg.getModifiers(),
							marg.getX(),
							marg.getY(),
							marg.getClickCount(),
							marg.isPopupTrigger());

					//マウスイベントをテーブルへ転送
					table.dispatchEvent(raiseEvent);
				}
			});

			//テーブルモデルの変更を行ヘッダテーブルへ反映させる
			table.getModel().addTableModelListener(
				new TableModelListener() {

				// Called for every event of the main table's model, UPDATE included;
				// tableChangedFromViewportTable filters by type and takes the model from the event
				// source.
				public void tableChanged(TableModelEvent marg) {
					//テーブルチェンジ処理
					tableChangedFromViewportTable(marg);
				}

			});

			//ChangeListener を addして、行ヘッダの視界にある
			//要素の変化を補足する。
			rowHeaderViewport.addChangeListener(this);

			//VIEWとして、行ヘッダテーブルをセット
			rowHeaderViewport.setView(rowHeaderTable);
			//行ヘッダの幅を設定
			rowHeaderViewport.setPreferredSize(new Dimension(40, 0));
			//背景色にこのペインの背景色と同色をセット
			rowHeaderViewport.setBackground(getBackground());

			//左上コーナーには、行ヘッダテーブルのヘッダをセット
			setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,
				rowHeaderTable.getTableHeader());

			//このビューポート自体を行ヘッダとしてセットする
			setRowHeader(rowHeaderViewport);

			//フォーカスの設定
			rowHeaderTable.setNextFocusableComponent(table);
			//選択地点の同期
			rowHeaderTable.setSelectionModel(table.getSelectionModel());
		}
	}

//********************************************************************
//
//                         ChangeListener の実装
//
//********************************************************************


	public void stateChanged(ChangeEvent marg) {

		// The pane is registered only on the row header viewport, so the event source is that
		// viewport.
		final JViewport viewPort = (JViewport)marg.getSource();
		final Rectangle viewRect = viewPort.getViewRect();
		final JScrollBar verticalBar = getVerticalScrollBar();
		final int vbarValue = verticalBar.getValue();
		final int vbarVisibleAmount = verticalBar.getVisibleAmount();
		// extent is the bottom edge of the range the vertical scrollbar currently shows. Example:
		// a value of 100 and a visible amount of 200 give 300.
		int extent = vbarValue + vbarVisibleAmount;
		// If the header's visible rectangle already lies inside that range, the bar is left alone.
		// Example: y 120 with height 150 ends at 270, which is inside 100 to 300, so nothing
		// changes.
		if( viewRect.y >= vbarValue &&
			viewRect.y + viewRect.height <= extent ) return;
		// Otherwise the bar's value is set to the header's top edge. Example: a header view
		// starting at y 350 sets the value to 350, which scrolls the main table to the same
		// offset.
		verticalBar.setValue(viewRect.y);
	}

//********************************************************************
//
//                    ViewportTableModel の変更補足処理
//
//********************************************************************
	
	//ビューポートにあるテーブルのテーブル変更ハンドラ
	//行追加・行削除のときには、行タイトルテーブルも合わせる
	public void tableChangedFromViewportTable(TableModelEvent marg) {
		// Both models must be DefaultTableModel, or the casts throw ClassCastException. An INSERT
		// event adds header rows, each labelled with its row number, until the header has as many
		// rows as the main model. For example, growing from 4 to 6 rows in one event adds "5" and
		// "6". On DELETE, the header rows past the main model's new count are removed. For example,
		// going from 5 to 3 removes header indexes 3 and 4. UPDATE events are ignored.
		final int eventType = marg.getType();
		//行ヘッダのビューポート
		final JViewport headerViewport = (JViewport)getRowHeader();
		//行タイトルテーブル
		final JTable headerTable = (JTable)headerViewport.getView();
		//行タイトルテーブルのテーブルモデル
		final DefaultTableModel headerTableModel =
			(DefaultTableModel)headerTable.getModel();
		//ビューポートにある表のモデルを取得
		final DefaultTableModel viewportTableModel =
			(DefaultTableModel)marg.getSource();

		//行の変化があれば、それに合わせる
		if( eventType == TableModelEvent.INSERT ){
			//ビューポートにある表の行数を確認
			final int viewRows = viewportTableModel.getRowCount();
			//ビューポートにある表の行数が、行タイトルテーブルの
			//行数より多ければ、行を追加する
			while( viewRows > headerTableModel.getRowCount() ){
				//行タイトルに新しい行を追加する
				headerTableModel.addRow( new Object[ ] {
					String.valueOf(headerTableModel.getRowCount() + 1)
				} );
			}
		} else if( eventType == TableModelEvent.DELETE ){
			//行タイトルを削除
			headerTableModel.setRowCount(viewportTableModel.getRowCount());
		}
	}

//********************************************************************
//
//                         public メソッド群
//
//********************************************************************

}

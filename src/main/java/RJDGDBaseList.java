/*
 * Abstract JList base whose constructor installs a right-click selection handler, the model
 * returned by the subclass's getUsedListModel, the RJDGD cell renderer and a focus listener that
 * repaints on focus changes. refreshData forwards to the model only when the model implements
 * RJDGDDataRefresh, and otherwise does nothing. Implementing RJDGDTransferKeyEventComponent lets
 * containing panels attach their key-forwarding listeners to the list.
 */
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

/**
 * RJDGD ＪＬｉｓｔ 実装クラス.
 * RJDGD Component 対応.<br>
 * refreshData()メソッドにより、
 * リストモデルのデータを更新することができます.
 *
 */
public abstract class RJDGDBaseList extends JList implements RJDGDTransferKeyEventComponent {

//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseList";

//------------------------------------------------------------------------------------------------------------------
//| [ インナークラス定義 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * デフォルト リストマウスリスナ実装.
	 * マウスを押下した際に、以下の動作を行う.<BR>
	 * ○リスト内の位置を右クリックのときのみキャッチし、
	 * 　その位置の項目が未選択であれば選択します。
	 */
	protected static class DefaultMouseAdapter extends MouseAdapter {
	    private static final String CLASSNAME = "RJDGDBaseList.DefaultMouseAdapter";
	    private final RJDGDBaseList list;
	    protected DefaultMouseAdapter(RJDGDBaseList list){
	        super();
	        this.list = list;
	    }

		/**
		 * 右クリック時の動作です.
		 */
		public void mousePressed(MouseEvent e){
		    if (SwingUtilities.isRightMouseButton(e)){
		        // locationToIndex returns -1 for an empty list; for a point below the last row it
		        // returns the nearest row.
		        int index = list.locationToIndex(new Point(e.getX(),e.getY()));
		        // Focus moves to the list on every right click, even when the list is empty.
		        list.requestFocus();
		        // A right click on an already selected row leaves the whole selection as it is; on
		        // any other row the selection is replaced by that single row.
		        if (list.isSelectedIndex(index) || index == -1){
		            //何もしない
		        } else {
		            //選択されるようにする。
		            list.clearSelection();
		            list.addSelectionInterval(index,index);
		        }
			}
		}
	}

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	public RJDGDBaseList() {
		super();
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

	/**
	 * このクラスに使用されるデータをリフレッシュする.
	 */
	public void refreshData()throws RJDGDRefreshDataException{
		ListModel modelData =  this.getModel();
		// A model that does not implement RJDGDDataRefresh is left untouched, and no exception is
		// thrown.
		if( modelData instanceof RJDGDDataRefresh ){
		    ((RJDGDDataRefresh)modelData).refreshData();
		}
	}

//------------------------------------------------------------------------------------------------------------------
//| [ メソッド定義 ]
//------------------------------------------------------------------------------------------------------------------
	/**
     * このクラスの内部において共有されるリストモデルを設定する.
     * <br>
     * コンストラクタから呼び出される.
     * @return リストの中身を組み立てるリストモデルを得る.
     */
    protected abstract ListModel getUsedListModel();
	/**
	 * 利用するデフォルトのマウスリスナを取得します.
	 * <PRE>
	 * 右クリックのときだけキャッチする.
	 * </PRE>
	 * @return マウスリスナ
	 */
	protected MouseListener getDefaultMouseListener(){
		// Subclasses can override this to replace the right-click behaviour; it is called once,
		// from the constructor.
		return new DefaultMouseAdapter(this);
	}

	/**
	 * ＲＪＤＧＤ用リストセルレンダラの取得.
	 * @return セルレンダラ
	 */
	protected ListCellRenderer getDefaultCellRenderer(){
		return new RJDGDDefaultListCellRenderer();
	}

	/**
	 * インスタンスの初期化処理です..
	 */
	private void initInstance(){
		//デフォルトのマウスリスナを登録
		addMouseListener(getDefaultMouseListener());
		// getUsedListModel is called during superclass construction, so it runs before the
		// subclass's own field initializers and must not depend on them.
		setModel(getUsedListModel());
		setCellRenderer(getDefaultCellRenderer());

		//フォーカスに対するペイントを誘発します.
	    this.addFocusListener(new FocusListener(){
    	       // Repainting on both focus gain and loss redraws all cells, so any focus-dependent
    	       // look is refreshed.
    	       public void focusGained(FocusEvent e){
    	               ((JList)e.getSource()).repaint();
    	       }
    	       public void focusLost(FocusEvent e){
    	               ((JList)e.getSource()).repaint();
    	       }
    	} );

	}

}

/*
 * Shows guard file names taken from a data controller in sorted order. Each refresh builds a new
 * model through getUsedListModel, lets it pull the name array from the controller, and installs it
 * on the list, so the old model is replaced rather than updated. The nested model keeps the names
 * in an array, reports its length as the size and hands out elements by index. A null controller,
 * or a controller that returns null, leaves the list empty.
 */
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.WindowConstants;

//=============================================================================
// class
//=============================================================================

public class RJDGDFOGuardFileList extends RJDGDBaseList {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
	/**
	 * クラス名
	 */
	private static final String CLASSNAME = 
								"RJDGDFOGuardFileList";

//=============================================================================
// static
//=============================================================================
/* ----------------------------------------------------------------- STATIC */
	/*
	 * モジュールテスト
	 */
	public static void main(String ... varInput) {
		// Manual check that shows an empty list in a frame, then refreshes it with a null
		// controller and with a new controller, pausing a second before each step.
		RJDGDFOGuardFileList						objGuardlist;
		JFrame										objWindow;

		try {
			System.out.println("UnitTest start.");
		
			/* ---------------------------------------------------- */
			objWindow = new JFrame("UnitTest Window");
			objWindow.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	
			System.out.println("\tConstructor Test");
			Thread.sleep(1000);
			objGuardlist = new RJDGDFOGuardFileList( );
			objWindow.getContentPane( ).add(objGuardlist);
			objWindow.pack( );
			objWindow.show( );
			
			System.out.println("\tSuccessful.");
			System.out.println("\n");
			
			/* null とコントローラでの更新 */
			System.out.println("\tRefresh Test");
			System.out.println("\t@ call refreshData : null");
			Thread.sleep(1000);
			// A null controller leaves the list empty, since the model clears itself first and
			// skips the lookup.
			objGuardlist.refreshData(null);
			
			System.out.println("\t@ call refreshData : new Controler");
			Thread.sleep(1000);
			objGuardlist.refreshData(new RJDGDJWSDataControler( ));
			System.out.println("\tSuccessful.");
			System.out.println("\n");
			
			/* ---------------------------------------------------- */
			System.out.println("UnitTest Successful.");
			
		} catch (Exception objError) {
			System.out.println("Found Exception : " + 
								objError.getClass( ).getName( ));
			objError.printStackTrace(System.err);
		} // try
	}

	
//=============================================================================
// public
//=============================================================================
/* ======================================================================= */
	/**
	 * データを更新する。
	 *
	 * @param objController データコントローラ
	 * @throws RJDGDRefreshDataException データを更新できない場合
	 */
	public void refreshData(RJDGDFODataControler objController) 
										throws RJDGDRefreshDataException {
		ListModel									objListModel;
		
		// A new model is made on every refresh. If a subclass returns a model of another type,
		// nothing is loaded and only the repaint runs.
		objListModel = getUsedListModel( );
		
		if (objListModel instanceof GuardFileListModel) {
			GuardFileListModel					objDeviceInfoListModel;
			
			objDeviceInfoListModel = (GuardFileListModel)objListModel;
			objDeviceInfoListModel.refreshData(objController);
			// Installing the newly filled model makes the list show the new names in place of the
			// old model's.
			setModel(objDeviceInfoListModel);
		} // if
		
		repaint( );
	}

/* ======================================================================= */
	/**
	 * リストで使用する ListModel を生成して返す
	 * 
	 * @return 生成したリスト用 ListModel
	 */
	public ListModel getUsedListModel( ) {
		// The model is bound to this list through its constructor; each call returns a new, empty
		// model.
		return new GuardFileListModel(this);
	}

/* ======================================================================= */
	/**
	 * このリストのセルレンダラを返す。
	 *
	 * @return	RJDGDJWSListCellRenderer
	 */
	protected ListCellRenderer getDefaultCellRenderer( ) {
		// A new RJDGDJWSListCellRenderer is made on each call.
		return new RJDGDJWSListCellRenderer( );
	}

//=============================================================================
// private
//=============================================================================
/* ======================================================================= */
	/**
	 * リストモデル
	 *
	 * @see #initInstance( ) initInstance
	 * @see #refreshData( ) refreshData
	 * @see #refreshData(RJDGDFODataControler) refreshData
	 * @see #getSize( ) getSize
	 * @see #getElementAt(int) getElementAt
	 */
	private static class GuardFileListModel 
									extends RJDGDBaseListModel {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
		/**
		 * クラス名
		 */
		private static final String CLASSNAME = 
								"RJDGDFOGuardFileList.GuardFileListModel";
//=============================================================================
// field
//=============================================================================
/* ------------------------------------------------------------------------- */
		/**
		 * JList の親クラスへの参照
		 */
		private final RJDGDFOGuardFileList guardFileList;
/* ------------------------------------------------------------------------- */
		/**
		 * ガードファイル名のリスト
		 */
		private String[]							m_arrFileList;

//=============================================================================
// public
//=============================================================================
/* ======================================================================= */
		/**
		 * インスタンスを構築する。
		 *
		 * @param jList JList の親クラスへの参照
		 */
		public GuardFileListModel(final RJDGDFOGuardFileList jList ) {
			super( );
			this.guardFileList = jList ;
			// Starts with an empty array, so getSize is 0 before any refresh.
			initInstance( );
		}
/* ======================================================================= */
	/**
	 * データを更新する。
	 *
	 * @throws RJDGDRefreshDataException データを更新できない場合
	 */
	public void refreshData( ) throws RJDGDRefreshDataException {
		// Clears to an empty array; the controller-based refresh calls this first.
		m_arrFileList = new String[0];
	}

/* ======================================================================= */
	/**
	 * コントローラからファイル名リストを取得して更新する。
	 *
	 * @param clsData データコントローラ
	 * @throws RJDGDRefreshDataException データを更新できない場合
	 */
	public void refreshData(RJDGDFODataControler clsData) 
									throws RJDGDRefreshDataException {
		// Clearing first means a null controller yields an empty list instead of keeping the
		// earlier names.
		refreshData( );

		if (clsData != null) {
			// The controller's array is kept as given. If it is null the field stays null, and
			// getSize reports that as 0.
			m_arrFileList = clsData.getGuardNameList( );
			
			// 名前順でソート
			if (m_arrFileList != null) {
				// Sorts the array in place in natural String order, which is case-sensitive. For
				// example {"b", "A", "a"} becomes {"A", "a", "b"}, because upper-case letters sort
				// before lower-case ones.
				Arrays.sort( m_arrFileList );
			} // if
		} // if
	}

/* ======================================================================= */
	/**
	 * リストのサイズを取得する。
	 *
	 * @return リストのサイズ
	 */
	public int getSize( ) {
		int										varSize;

		varSize = 0 ;
		// A null array, left when the controller returned null, counts as an empty list.
		if( m_arrFileList != null ){
			varSize = m_arrFileList.length ;
		}

		return varSize;
	}

/* ======================================================================= */
	/**
	 * リストのエレメントを取得する。
	 *
	 * @param varIndex	int	インデックス
	 *
	 * @return		エレメント
	 */
	public Object getElementAt(final int varIndex) {
		// There is no range check here, so callers must keep the index between 0 and getSize() -
		// 1.
		return m_arrFileList[varIndex];
	}

//=============================================================================
// private
//=============================================================================
	protected void finalize( ) throws Throwable {
		// Drops the array before the superclass finalizer runs.
		m_arrFileList = null;
		super.finalize( );
	}

/* ======================================================================= */
	/**
	 * インスタンスを初期化する。
	 */
	private void initInstance( ) {
		m_arrFileList = new String[0];
	}
	}
}

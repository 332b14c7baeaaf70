/*
 * Builds a test tab that lays out sample trees, tables, dialog-opening buttons and two input
 * fields, and opens a dialog for each dialog button. createComponentsInstance must create every
 * component before buildLayout places them and chains their focus order, because buildLayout reads
 * those fields directly. showPanel refreshes the tree and table once the superclass agrees to
 * show, then clears both fields, and reports false on any failure. actionPerformed matches the
 * action command set on each button and opens a new dialog panel for the four dialog buttons;
 * Apply and Cancel do nothing here.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataMsg;

/**
 * Implements ActionListener so every button created in createComponentsInstance can register this
 * panel as its listener.
 */
public class RJDGDTestPanel extends RJDGDComPanel
	implements	ActionListener{

//********************************************************************
//
//                              定数定義
//
//********************************************************************


//********************************************************************
//
//                               独自定義処理クラス
//
//********************************************************************

	public static void main(String SrcArgs[]) {
		// Always throws; the panel has no standalone entry point.
		throw new UnsupportedOperationException();
	}

//********************************************************************
//
//                            フィールドメンバー
//
//********************************************************************


	//クラス名
	private String m_strClassName = "";

	/**
	 * Created in createComponentsInstance, refreshed in showPanel, and placed and chained into the
	 * focus order in buildLayout.
	 */
	private RJDGDBaseTree	m_cmpTestTree;
	private RJDGDBaseTable	m_cmpTestTable;
	private JButton			m_btnApply;
	private JButton			m_btnCancel;
	private JButton			m_btnOpenDialog;
	private JButton			m_btnOpenInputFilename;
	private JButton			m_btnOpenErrorDetail;
	private JButton			m_btnOpenVTOCEdit;
	/**
	 * Limited to 8 characters in createComponentsInstance and cleared on each successful
	 * showPanel.
	 */
	private RJDGDFilenameField m_fldFilenameField;
	private RJDGDNumericField m_fldNumberField;

//********************************************************************
//
//                        public コンストラクタ
//
//********************************************************************

	//コンストラクタ
	public RJDGDTestPanel(RJDataControl control) {
		super(control);
		//クラス名初期化
		m_strClassName = getClass().getName();
		//インスタンス初期化
		initInstance();
	}

//********************************************************************
//
//                  RJDGCnt 抽象メソッドの実装
//
//********************************************************************

	//パネルを表示し、データを更新します。
	public boolean showPanel(boolean isRefresh) {
		// The base class decides first; when it returns false, the refresh below is skipped and
		// false is passed on.
		boolean isSuccess = super.showPanel(isRefresh);
		if( isSuccess == false ) return isSuccess;

		// An exception stops the remaining steps, so the fields are cleared only after both
		// refreshes have succeeded.
		try {
			//データの更新
			initializeLDEVGuardDataControl();
			m_cmpTestTree.refreshData();
			m_cmpTestTable.refreshData();
			//入力フィールドのクリア
			m_fldFilenameField.setText("");
			m_fldNumberField.setText("");
		} catch ( RJDGDRefreshDataException marg ) {
			// RJDGDRefreshDataException is caught before the general Exception handler. Either way
			// the failure is logged at LEVEL_HIGH with the message, the stack trace is printed,
			// and the result becomes false.
			isSuccess = false;
			RJDGDLogManager.putLog(
				RJDGDLogManager.LEVEL_HIGH,		//error log level
				m_strClassName,
				"refreshData failed. ["+marg.getMessage()+"]");
			marg.printStackTrace();
		} catch ( Exception marg ) {
			isSuccess = false;
				RJDGDLogManager.putLog(
				RJDGDLogManager.LEVEL_HIGH,		//error log level
				m_strClassName,
				"showPanel failed. ["+marg.getMessage()+"]");
			marg.printStackTrace();

		}
		return isSuccess;
	}

	//タブのラベルを返す
	public String getTabLabel() {

		//ラベルを返す。
		return "LDEV Guard-TestPanel";
	}

	//タブの有効状態設定（処理なし）
	public void setEnabled(JTabbedPane argTabbedPane) {
		// Does nothing, so the tab's enabled state is left unchanged.
		return;
	}

//********************************************************************
//
//                          抽象メソッド群
//
//********************************************************************

	//Apply 終了時の処理（処理なし）
	public void	applyEnd(boolean brAction, RJDataMsg msgPair) {
		return;
	}

//********************************************************************
//
//                         オーバーライド
//
//********************************************************************

	//フィールドコンポーネントを組みつける。
	//Components  set to Panel object.
	protected void buildLayout() {
		RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, m_strClassName,
			"Do 'buildLayout( )'");

		//NORTH Panel
		//Parent of All Components
		Container northPanel = new RJDGDBasePanel();
	
			//Tree
			JComponent treeScrollPanel = new RJDGDBaseScrollPane(m_cmpTestTree);
			// The tree and table scroll panes are each wrapped in an inset panel with a
			// BorderLayout and the COLOR_BACK_LABEL background, filling the CENTER.
			treeScrollPanel.setPreferredSize(new Dimension(100,120));
			RJDGDInsetsPanel insetsPanel = new RJDGDInsetsPanel();
			insetsPanel.setLayout(new BorderLayout());
			insetsPanel.setOpaque(true);
			insetsPanel.setBackground(
				RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL"));
			insetsPanel.add(treeScrollPanel, BorderLayout.CENTER);
			northPanel.add(insetsPanel);
	
			//Table
			JComponent tableScrollPanel =
				new RJDGDTableScrollPane(m_cmpTestTable);
			// RJDGDTableScrollPane adds a row header to this table only when the row header
			// setting is "ON".
			tableScrollPanel.setPreferredSize(new Dimension(350, 120));
			RJDGDInsetsPanel tableInsetPanel = new RJDGDInsetsPanel();
			tableInsetPanel.setLayout(new BorderLayout());
			tableInsetPanel.setOpaque(true);
			tableInsetPanel.setBackground(
				RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL"));
			tableInsetPanel.add(tableScrollPanel, BorderLayout.CENTER);
			northPanel.add(tableInsetPanel);
	

			//Buttons and fields
			northPanel.add(m_btnOpenDialog);
			northPanel.add(m_btnOpenInputFilename);
			northPanel.add(m_btnOpenErrorDetail);
			northPanel.add(m_btnOpenVTOCEdit);
			northPanel.add(m_fldFilenameField);
			northPanel.add(m_fldNumberField);

			//TESTPanel
			northPanel.add(new RJDGDFieldTitleLabel("Label"));
			northPanel.add(new RJDGDFieldTitleLabel("チョー長い文字列に対応したラベル"));

			//testLayout1
			JComponent testTree = new RJDGDTestTree();
			// This second tree is added directly, without a scroll pane around it.
			testTree.setPreferredSize(new Dimension(100,120));
			northPanel.add(testTree);

			//testLayout
			RJDGDBaseTable sortTable = new RJDGDTestDataSortTable();
			JComponent sortTableScrollPanel =
				new RJDGDTableScrollPane(sortTable);
			try{
				// The sort table is filled straight away. A failure is only printed to System.err,
				// and the layout continues with whatever rows the model already holds.
				sortTable.refreshData();
			} catch ( RJDGDRefreshDataException marg ){
				marg.printStackTrace(System.err);
			}
			sortTableScrollPanel.setPreferredSize(new Dimension(350, 120));
			RJDGDInsetsPanel sortTableInsetPanel = new RJDGDInsetsPanel();
			sortTableInsetPanel.setLayout(new BorderLayout());
			sortTableInsetPanel.setOpaque(true);
			sortTableInsetPanel.setBackground(
				RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL"));
			sortTableInsetPanel.add(sortTableScrollPanel, BorderLayout.CENTER);
			northPanel.add(sortTableInsetPanel);
		System.out.println("********************************    "+RJDGDDataManager.getHTMLParameter(""));
	
		//SOUTH Panel
	
			//Apply / Cancel buttons
			Container buttonsPanel = new RJDGDInsetsPanel();
			buttonsPanel.setLayout(new RJDGDBorderLayout());
			// Apply goes WEST and Cancel EAST inside the button panel, and that panel is placed
			// EAST in the south panel.
			buttonsPanel.add(m_btnApply, BorderLayout.WEST);
			buttonsPanel.add(m_btnCancel, BorderLayout.EAST);
	
		Container southPanel = new RJDGDBasePanel();
		southPanel.setLayout(new RJDGDBorderLayout());
		southPanel.add(buttonsPanel, BorderLayout.EAST);

		//TOP LAYOUT IN (This).
		setLayout(new RJDGDBorderLayout());
	
		// The north panel takes the CENTER and the south panel the SOUTH of this panel's layout.
		add(northPanel,BorderLayout.CENTER);
		
		add(southPanel,BorderLayout.SOUTH);

		//フォーカス順の設定
		setNextFocusableComponent(m_cmpTestTree);
		// Tab order runs tree, table, the four dialog buttons, the filename field, the number
		// field, Apply and then Cancel.
		m_cmpTestTree.setNextFocusableComponent(m_cmpTestTable);

		//For button panel
		m_cmpTestTable.setNextFocusableComponent(m_btnOpenDialog);
		m_btnOpenDialog.setNextFocusableComponent(m_btnOpenInputFilename);
		m_btnOpenInputFilename.setNextFocusableComponent(m_btnOpenErrorDetail);
		m_btnOpenErrorDetail.setNextFocusableComponent(m_btnOpenVTOCEdit);
		m_btnOpenVTOCEdit.setNextFocusableComponent(m_fldFilenameField);
		m_fldFilenameField.setNextFocusableComponent(m_fldNumberField);
		m_fldNumberField.setNextFocusableComponent(m_btnApply);

		//For SOUTH Panel Buttons
		m_btnApply.setNextFocusableComponent(m_btnCancel);

		//For Cancel Button
		JComponent nextPartner = null;
		// Cancel links to this panel's grandparent, and the grandparent links back to this panel.
		// If there is no parent yet, or the grandparent is null, a NullPointerException is thrown
		// and caught, and Cancel links straight back to this panel instead.
		try{
			nextPartner =
				(JComponent)getParent().getParent();
			m_btnCancel.setNextFocusableComponent(nextPartner);
			nextPartner.setNextFocusableComponent(this);
		} catch ( NullPointerException marg ) {
			m_btnCancel.setNextFocusableComponent(this);
		}

		// Focus goes to the tree once the layout and the focus chain are in place.
		m_cmpTestTree.requestFocus();

	}

	//ファイナライザ
	protected void finalize() throws Throwable {	
		//スーパークラスのファイナライザ呼び出し
		super.finalize();	
	}	

	//初期化
	private void initInstance() {
		return;
	}
	//インスタンス生成
	protected void createComponentsInstance() {
		RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, m_strClassName,
			"++++++++++++++++   Call createComponentsInstance( )   ++++++++++++++++++++");

		//テストツリーの生成
		m_cmpTestTree = new RJDGDTestTree();

		// The table created here is an RJDGDTestTable, separate from the sort table that
		// buildLayout creates for itself.
		m_cmpTestTable = new RJDGDTestTable();

		//ダイアログオープンボタン設定
		m_btnOpenDialog = new RJDGDBaseButton("ダイアログを開く");
		// actionPerformed compares against this action command string, so a change here must be
		// matched there; the same holds for the other three dialog buttons.
		m_btnOpenDialog.setActionCommand("OPEN_DIALOG");
		m_btnOpenDialog.addActionListener(this);

		//ファイル名入力ダイアログオープンボタン設定
		m_btnOpenInputFilename = new RJDGDBaseButton("ファイル名入力ダイアログを開く");
		m_btnOpenInputFilename.setActionCommand("m_btnOpenInputFilename");
		m_btnOpenInputFilename.addActionListener(this);

		//エラー詳細ダイアログオープンボタン設定
		m_btnOpenErrorDetail = new RJDGDBaseButton("エラー詳細ダイアログを開く");
		m_btnOpenErrorDetail.setActionCommand("m_btnOpenErrorDetail");
		m_btnOpenErrorDetail.addActionListener(this);
		
		m_btnOpenVTOCEdit = new RJDGDBaseButton("VTOC 領域変更ダイアログを開く");
		m_btnOpenVTOCEdit.setActionCommand("m_btnOpenVTOCEdit");
		m_btnOpenVTOCEdit.addActionListener(this);

		m_fldFilenameField = new RJDGDFilenameField("file");
	    m_fldFilenameField.setPreferredSize(
    		new Dimension(80,m_fldFilenameField.getPreferredSize().height));
		// Filename input is limited to 8 characters.
		m_fldFilenameField.setStringLimit(8);

		m_fldNumberField = new RJDGDNumericField(100);
    	m_fldNumberField.setPreferredSize(
    		new Dimension(50,m_fldNumberField.getPreferredSize().height));
	    // Number input is limited to 3 characters.
	    m_fldNumberField.setStringLimit(3);


	    //適用ボタン設定
		String key = "STRING_BTN_APPLY";
		// The guidance key is used to look up the label and is also set as the action command,
		// which actionPerformed recognises and ignores.
		m_btnApply = new RJDGDBaseButton(RJDGDGuidanceManager.getString(key));
		m_btnApply.setActionCommand(key);
		m_btnApply.addActionListener(this);

		//キャンセルボタン設定
		key = "STRING_BTN_CANCEL";
		m_btnCancel = new RJDGDBaseButton(RJDGDGuidanceManager.getString(key));
		m_btnCancel.setActionCommand(key);
		m_btnCancel.addActionListener(this);

	}	

	protected KeyListener getDefaultCommonKeyListener(){
		// Returns a new adapter on every call rather than a shared one.
		return(new RJDGDDefaultCommonKeyAdapter());
	}

//********************************************************************
//
//                         イベント リスナー処理
//
//********************************************************************

	//ボタンからのイベント処理。
	public void actionPerformed(ActionEvent argEvent) {
		String strCommand = argEvent.getActionCommand();
		// Empty, Apply and Cancel commands return at once, so the Apply and Cancel buttons have no
		// effect in this panel.
		if(strCommand.equals("") || strCommand.equals("STRING_BTN_APPLY") ||
			strCommand.equals("STRING_BTN_CANCEL"))return;
		//テストダイアログを開く
		if( strCommand.equals("OPEN_DIALOG") == true ) {

			//パネルを生成
			JComponent testDialogPanel = new RJDGDTestDialogPanel();
			//表示設定
			testDialogPanel.setOpaque(true);
			testDialogPanel.setBackground(
				RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL"));

			//ダイアログを構成
			JDialog dialog = getDefaultDialog();
			// Each press builds a new panel and gets a dialog from getDefaultDialog; pack sizes
			// the dialog to the panel's preferred size before it is shown.
			dialog.getContentPane().add(testDialogPanel);
			dialog.pack();
			dialog.show();
			return;
		}
		//ファイル名入力ダイアログを開く
		if( strCommand.equals("m_btnOpenInputFilename") == true ) {

			//パネルを生成
			RJDGDInputFilenamePanel testDialogPanel = new RJDGDInputFilenamePanel();

			//ダイアログを構成
			JDialog dialog = getDefaultDialog();
			// The same steps as above, with a new filename input panel as the content.
			dialog.getContentPane().add(testDialogPanel);
			dialog.pack();
			dialog.show();
			return;
		}
		//エラー詳細ダイアログを開く
		if( strCommand.equals("m_btnOpenErrorDetail") == true ) {

			//パネルを生成
			RJDGDErrorDetailPanel testDialogPanel = new RJDGDErrorDetailPanel();

			//ダイアログを構成
			JDialog dialog = getDefaultDialog();
			// The same steps, with a new error detail panel as the content.
			dialog.getContentPane().add(testDialogPanel);
			dialog.pack();
			dialog.show();
			return;
		}
		//VTOC 領域変更ダイアログを開く
		if( strCommand.equals("m_btnOpenVTOCEdit") == true ) {

			//パネルを生成
			RJDGDInputVTOCAreaPanel testDialogPanel = new RJDGDInputVTOCAreaPanel();

			//ダイアログを構成
			JDialog dialog = getDefaultDialog();
			// The same steps, with a new VTOC area input panel as the content.
			dialog.getContentPane().add(testDialogPanel);
			dialog.pack();
			dialog.show();
			return;
		}

		// Any other command is ignored.
		return;
	}

//end of class
}

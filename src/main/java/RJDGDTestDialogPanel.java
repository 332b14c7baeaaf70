/*
 * Defines a small test dialog panel that holds only an OK and a Cancel button, with a preferred
 * size of 220 by 150. The constructor creates both buttons in initInstance. buildLayout adds them
 * to the panel, and getClosableButtons returns them as the dialog's closing buttons. Input
 * checking always passes, and the edit status is always EDITSTATUS_APPLY.
 */
import java.awt.Dimension;
import java.awt.event.KeyListener;

import javax.swing.JButton;

public class RJDGDTestDialogPanel extends RJDGDBaseDialogPanel {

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
//                              フィールド
//
//********************************************************************
	
	//クラス名
	static private String m_strClassName = "";
	/**
	 * Public, and set in initInstance, so it stays null until the constructor has run; buildLayout
	 * and getClosableButtons both read it.
	 */
	public JButton m_btnOk;
	public JButton m_btnCancel;

//********************************************************************
//
//                            コンストラクタ
//
//********************************************************************

	public RJDGDTestDialogPanel() {

		//クラス名
		m_strClassName = getClass().getName();
		//インスタンス初期化
		initInstance();
	}

//********************************************************************
//
//                             継承メソッド
//
//********************************************************************

	//ダイアログ内の閉じる操作を持つボタンへの参照を返します。
	//ここにはＯｋ、Ｃａｎｃｅｌボタンを想定します。
	public JButton[] getClosableButtons() {
		// The order is OK then Cancel, in a new array on each call that holds whatever the two
		// fields refer to at that moment.
		return new JButton[] { m_btnOk, m_btnCancel };
	}

//********************************************************************
//
//                          継承抽象メソッド
//
//********************************************************************

	//入力チェック（常に成功）
	public boolean doInputCheck(Object CalledFrom) { return true; }

	//エディットステータス定数
	public int getEditStatus() { return EDITSTATUS_APPLY; }

//********************************************************************
//
//                          ファイナライザ
//
//********************************************************************

	protected void finalize() throws Throwable {
		//スーパークラスのファイナライザ呼び出し
		super.finalize();
	}	

//********************************************************************
//
//                            表示メソッド
//
//********************************************************************	
	//フィールドコンポーネントを組みつける。
	protected void buildLayout() {

		//ボタンのセット
		add(m_btnOk);
		// add uses the same references that getClosableButtons returns, so the buttons treated as
		// closing are the ones displayed.
		add(m_btnCancel);
	}


//********************************************************************
//
//                          非公開メソッド
//
//********************************************************************

	protected KeyListener getDefaultCommonKeyListener(){
		// Returns a new adapter on every call rather than a shared one.
		return(new RJDGDDefaultCommonKeyAdapter());
	}

	//パネルのタイトルを返します。
	protected String getPanelTitle() {
		// null means this panel supplies no title text.
		return null;
	}

	//インスタンス初期化
	private void initInstance() {
		//推定サイズをセット
		setPreferredSize(new Dimension(220, 150));
		//OKボタン設定
		m_btnOk = new RJDGDBaseButton("OK");
		
		//Cancelボタン設定
		m_btnCancel = new RJDGDBaseButton("Cancel");
		return;
	}

//********************************************************************
//
//                              メソッド群
//
//********************************************************************


//********************************************************************
//
//                            インナークラス
//
//********************************************************************
}

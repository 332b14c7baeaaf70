import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * ダイアログ内のベースパネル.
 * @see RJDGDBaseDialog
 */
public abstract class RJDGDBaseDialogPanel extends RJDGDInsetsPanel
                                     implements ContainerListener , RJDGDDialogClosableComponent{

//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseDialogPanel";

//------------------------------------------------------------------------------------------------------------------
//| [ クラス変数定義 ]
//------------------------------------------------------------------------------------------------------------------
//  ステータス定数定義
	/** 無操作 */
	final public static int EDITSTATUS_DESTROY = 0;

	/** 正常適用 */
	final public static int EDITSTATUS_APPLY  = 10;

	/** 入力ミス 適用不可 */
	final public static int EDITSTATUS_INPUTERROR   = 20;


//------------------------------------------------------------------------------------------------------------------
//| [ 変数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** 共通のキーイベントリスナ */
	private KeyListener  m_lsnCommonKeyListener;

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------

	/**
	 * JVM起動時の実行用.
	 * <P>
	 * 単体テスト用のメソッドです.<BR>
	 * RJDGDBaseDialog の単体テストを実行します.
	 * </P>
	 * @param args String[] 実行時パラメータ
	 */
	public static void main(String args[]) {
		// Delegates so that running this class starts the RJDGDBaseDialog unit test.
		RJDGDBaseDialog.main(args);
	}

	/**
	 * コンストラクタ.
	 * <P>共通のキーリスナを設定し、レイアウトの組み立てを予約します.</P>
	 */
	public RJDGDBaseDialogPanel() {
		// initInstance calls the overridable getDefaultCommonKeyListener during this constructor,
		// before subclass field initializers have run, so an override must not depend on subclass
		// instance fields.
		super();
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

//------------------------------------------------------------------------------------------------------------------
//| [ メソッド定義 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * 入力チェックの方法.
	 * @param objChildDialog CloseCheckableDialog ダイアログの参照
	 * @return boolean 入力チェック結果
	 */
	public abstract boolean doInputCheck(Object objChildDialog);

	/**
	 * ダイアログを閉じるときの編集ステータスを示す.
	 * @return int EDITSTATUS_XXXX である.<BR>
	 * <BR>
	 * EDITSTATUS_DESTROY  : データを保存せず、ダイアログは破棄される<BR>
	 * EDITSTATUS_APPLY    : データを動作させ、かつ保存する<BR>
	 * EDITSTATUS_INPUTERROR : ダイアログは閉じられない<BR>
	 * <BR>
	 */
	public abstract int getEditStatus();

	/**
	 * 画面レイアウトの構造を設定します.
	 * <P>
	 * instance初期化段階で一度だけ呼び出されるメソッドです。<BR>
	 * </P>
	 */
	protected abstract void buildLayout();

	/**
	 * 共通のキーイベントリスナを取得します.
	 * @return KeyListener 自身にバインドするキーリスナ
	 */
	protected abstract KeyListener getDefaultCommonKeyListener();

	/**
	 * 終端処理.
	 * <P>共通のキーリスナを登録解除して破棄します.</P>
	 * @throws Throwable 発生した例外
	 */
	protected void finalize() throws Throwable {
		// The listener is removed before the reference is cleared; in the other order
		// removeKeyListener would get null.
		this.removeKeyListener(m_lsnCommonKeyListener); m_lsnCommonKeyListener = null;
		super.finalize();
	}

	/**
	 * インスタンスの初期化処理です.
	 */
	private void initInstance() {
		// 共通リスナーを準備します.
		m_lsnCommonKeyListener = this.getDefaultCommonKeyListener();
		this.addKeyListener(m_lsnCommonKeyListener);

		// buildLayout is deferred to the event dispatch thread, so it runs only after the whole
		// constructor chain has finished and subclass fields are set.
		SwingUtilities.invokeLater(
					new Runnable() {
					public void run() {
						// Invalidate, build, then validate, so the layout is computed once, after
						// every child from buildLayout has been added.
						RJDGDBaseDialogPanel.this.invalidate();

						// レイアウトを組み立てます
						RJDGDBaseDialogPanel.this.buildLayout();

						RJDGDBaseDialogPanel.this.validate();
					}
				}
				);
	}		// End Of Method. initInstance()


	/**
	 * コンポーネントの即時登録処理.
	 * <P>Containerの中に登録されたコンポーネントに共通のキーリスナを設定します.</P>
	 * @param e ContainerEvent イベント付随情報
	 */
	public void componentAdded(ContainerEvent e) {
		Component compTarget =  e.getChild();

		// キーイベントを転送するコンポーネントの場合
		if( compTarget instanceof RJDGDTransferKeyEventComponent ){
			// Only children that forward key events get the shared listener, so their keys reach
			// the same handler as the panel's own.
			compTarget.addKeyListener(m_lsnCommonKeyListener);
		}
	}

	/**
	 * コンポーネントの登録解除処理.
	 * <P>Containerの中から登録が解除されるコンポーネントの共通キーリスナを登録解除します.</P>
	 * @param e ContainerEvent イベント付随情報
	 */
	public void componentRemoved(ContainerEvent e) {
		Component compTarget =  e.getChild();

		// キーイベントを転送するコンポーネントの場合
		if( compTarget instanceof RJDGDTransferKeyEventComponent ){
			// This removes the same instance that was added, so m_lsnCommonKeyListener must not be
			// replaced while children still hold it.
			compTarget.removeKeyListener(m_lsnCommonKeyListener);
		}
	}

	/**
	 * ダイアログを閉じる指令を出す操作を行うボタン群の抽出.
	 * @return JButton[] ダイアログを閉じるボタン群
	 */
	public abstract JButton[] getClosableButtons();
}

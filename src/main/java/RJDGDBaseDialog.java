/*
 * Lets the dialog's content decide when it closes. A container listener on the content pane
 * notices when an RJDGDDialogClosableComponent is added and attaches an action listener to each of
 * its closable buttons. That listener disposes the dialog only when doInputCheck accepts the
 * pressed button. Resizing is allowed only when the SETTING_DLG_RESAZABLE guidance string is "ON".
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * テンプレート用 ＪＤｉａｌｏｇ 実装クラス.
 * RJDGD Component 対応.<br>
 * 内容に RJDGDDialogClosableComponent を持つ場合、その getClosableButtons( ) のボタンで
 * 入力チェック (doInputCheck) が通ったときにダイアログを閉じる.
 * @see RJDGDBaseDialogPanel
 */
public class RJDGDBaseDialog extends JDialog {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseDialog";

	/**
	 * JVM起動時の実行用.
	 * <P>
	 * 単体テスト用のメソッドです.<BR>
	 * RJDGDTestDialogPanel を内容とするダイアログを表示し、閉じたら終了します.
	 * </P>
	 * @param args String[] 実行時パラメータ
	 */
	public static void main(String args[]) {
		// ダイアログパネルはイベントスレッドでレイアウトを組み立てるので、イベントスレッドで生成する
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				RJDGDBaseDialog dlgTest = new RJDGDBaseDialog(new JFrame("UnitTest Window (" + CLASSNAME + ")"), true);
				dlgTest.getContentPane().add(new RJDGDTestDialogPanel());
				dlgTest.pack();
				// The dialog is modal, so show blocks here and the exit only runs once the dialog
				// has been disposed.
				dlgTest.show();
				System.out.println("closed.");
				System.exit(0);
			}
		});
	}

	/**
	 * コンストラクタ.
	 * @param frmOwner Frame 親フレーム
	 * @param bModal boolean モーダルか否か
	 */
	public RJDGDBaseDialog(Frame frmOwner, boolean bModal) {
		super(frmOwner, bModal);
		initInstance();
	}

	/**
	 * インスタンスを初期化します.
	 */
	private void initInstance() {
		// SETTING_DLG_RESAZABLE が "ON" の場合のみサイズ変更可能
		this.setResizable("ON".equals(RJDGDGuidanceManager.getString("SETTING_DLG_RESAZABLE")));
		// Closing from the window frame disposes without calling doInputCheck.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// 内容に追加された RJDGDDialogClosableComponent の閉じるボタンを監視する
		this.getContentPane().addContainerListener(new ContainerAdapter() {
			// Only direct children of the content pane raise this event, so a closable component
			// nested inside another panel gets no button wiring.
			public void componentAdded(ContainerEvent e) {
				Component compChild = e.getChild();
				if (compChild instanceof RJDGDDialogClosableComponent) {
					final RJDGDDialogClosableComponent compClosable = (RJDGDDialogClosableComponent)compChild;
					// The buttons are read once, at the moment the component is added; buttons
					// that getClosableButtons returns later are not watched.
					JButton[] btnClosables = compClosable.getClosableButtons();
					for (int i = 0; i < btnClosables.length; i++) {
						btnClosables[i].addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent ae) {
								if (compClosable.doInputCheck(ae.getSource())) {
									RJDGDBaseDialog.this.dispose();
								}
							}
						});
					}
				}
			}
		});
	}
}

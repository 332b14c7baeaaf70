/*
 * Modeless message dialog whose title and centred label both show the given text. The constructor
 * lays the dialog out and positions it but never makes it visible, so the caller must show it.
 */
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * 処理中であることを示す待ちダイアログ.<br>
 * 閉じる操作は受け付けず、呼び出し側が dispose( ) する.
 */
public class RJDGDShowWaitDialog extends JDialog {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDShowWaitDialog";

	/**
	 * コンストラクタ.
	 * @param frmOwner Frame 親フレーム
	 * @param strMessage String 表示するメッセージ
	 */
	public RJDGDShowWaitDialog(Frame frmOwner, String strMessage) {
		// false makes the dialog modeless, so setVisible returns at once and the caller keeps
		// working while the dialog shows.
		super(frmOwner, strMessage, false);
		RJDGDBaseLabel lblMessage = new RJDGDBaseLabel(strMessage);
		lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
		RJDGDInsetsPanel pnlMessage = new RJDGDInsetsPanel();
		pnlMessage.setLayout(new RJDGDBorderLayout());
		pnlMessage.setOpaque(true);
		pnlMessage.setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_PANEL"));
		pnlMessage.add(lblMessage, "Center");
		this.getContentPane().add(pnlMessage);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// pack runs first so the size is known when the dialog is centred over its owner.
		this.pack();
		this.setLocationRelativeTo(frmOwner);
	}
}

/*
 * Starts the file operator. It builds the controller and exits with 1 if that fails, parses the
 * arguments, then loads settings and the look and feel before opening the window. openWindow links
 * the controller's lookup events to the front panel's shared progress and refresh. It shows the
 * frame on the event thread and starts the lookup on a separate thread. Closing the window saves
 * its position, logs off and exits.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * パターンファイルオペレータ (Download/Upload Pattern File) の起動クラス.<br>
 * コマンドラインを解析し、ウィンドウを表示して SVP へのルックアップを開始する.
 */
public class RJDGDStartupFileOperator {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDStartupFileOperator";

	/**
	 * 起動する.
	 * @param args String[] 実行時パラメータ (RJDGDJWSDataControler#printHelp)
	 */
	public static void main(String[] args) {
		final RJDGDJWSDataControler clsControler;
		try {
			clsControler = new RJDGDJWSDataControler();
		} catch (RJDGDException e) {
			e.printStackTrace(System.err);
			System.exit(1);
			// Never reached, but it lets the compiler treat the final clsControler as assigned
			// below.
			return;
		}

		// 引数解析 (ヘルプ指定時は正常終了、不正な引数は異常終了)
		boolean bParsed = clsControler.parseCommandlineStrings(args);
		if (clsControler.isPrintHelp() || !bParsed) {
			clsControler.printHelp();
			// A help request exits with 0 even if parsing also failed; a parse failure without
			// help exits with 1.
			System.exit(clsControler.isPrintHelp() ? 0 : 1);
			return;
		}
		clsControler.loadSettings();
		RJDGDJWSUIManager.setAutoSetLookAndFeel();

		openWindow(clsControler);
	}

	/**
	 * フロントパネルを持つウィンドウを表示し、イベントスレッド外でルックアップを開始する.
	 * @param clsControler データコントローラ
	 * @return 表示したウィンドウ
	 */
	static JFrame openWindow(final RJDGDJWSDataControler clsControler) {
		final JFrame frmOperator = new JFrame(
			RJDGDGuidanceManager.getString(RJDGDGuidanceManager.STRING_DTL_FILEOPERATOR));
		final RJDGDFOFrontPanel pnlFront = new RJDGDFOFrontPanel();
		pnlFront.setDataControler(clsControler);

		// Registered before the lookup thread exists, so lookupStart cannot be missed.
		clsControler.addLookupListener(new RJDGDLookupListener() {
			public void lookupStart(RJDGDLookupEvent e) {
				RJDGDFOFrontPanel.addProgressMaximum(40);
			}

			public void lookupEnd(RJDGDLookupEvent e) {
				// Progress is removed whatever the outcome. Only a successful lookup refreshes the
				// panel; any other status passes getThrowableObject to processException.
				RJDGDFOFrontPanel.destroyProgress();
				if (e.getLookupStatus() != RJDGDLookupEvent.LOOKUP_SUCCESS) {
					RJDGDFOFrontPanel.processException(e.getThrowableObject());
				} else {
					pnlFront.refreshData();
				}
			}
		});

		// Closing therefore always goes through windowClosing, so closeWindow runs before the
		// exit.
		frmOperator.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frmOperator.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindow(frmOperator, clsControler);
				System.exit(0);
			}
		});

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frmOperator.getContentPane().add(pnlFront);
				frmOperator.pack();
				clsControler.adjustmentWindow(frmOperator);
				frmOperator.setVisible(true);
				// Progress is set up after the frame is visible and before the lookup thread
				// starts, so lookupStart adds to a progress that already exists.
				RJDGDFOFrontPanel.initProgress();

				// ルックアップはイベントスレッド外で行う
				new Thread(CLASSNAME) {
					public void run() {
						clsControler.startLookup();
					}
				}.start();
			}
		});
		return frmOperator;
	}

	/**
	 * 終了処理. ウィンドウ位置を保存してログオフする.
	 * @param frmOperator ウィンドウ
	 * @param clsControler データコントローラ
	 */
	static void closeWindow(JFrame frmOperator, RJDGDJWSDataControler clsControler) {
		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, CLASSNAME, "Close window.");
		clsControler.saveWindowPosition(frmOperator);
		clsControler.logoff();
		// Disposed last, after the position has been saved from the still-open frame.
		frmOperator.dispose();
	}
}

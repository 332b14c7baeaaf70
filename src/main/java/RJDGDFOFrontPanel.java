/*
 * Builds a panel with a title, a tabbed pane holding a download tab and an upload tab, and a
 * bottom strip holding one progress bar and a close button. The progress bar is a single static
 * component shared by every instance. The static helpers find the live panel by walking up from
 * that bar, so progress, error dialogs and enabling all act on whichever panel currently contains
 * it. A data controller given to setDataControler is passed on to both tabs. refreshData reloads
 * the download tab on the event thread and sends a refresh failure to processException, which
 * shows a message and may disable the tabs.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sanproject.client.data.RJDataMsg;
import sanproject.server.data.GetRmiException;
import sanproject.server.data.SANRmiException;

//=============================================================================
// class
//=============================================================================

public class RJDGDFOFrontPanel extends RJDGDInsetsPanel {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
	/** クラス名						*/
	private static final String CLASSNAME =
							"RJDGDFOFrontPanel";

//=============================================================================
// field
//=============================================================================
/* ------------------------------------------------------------------------- */
	/** 共有プログレスバーデータ */
	private static RJDGDBaseProgressBar
												m_pgbProcessing;
/* ------------------------------------------------------------------------- */
	/** データコントローラ */
	private RJDGDFODataControler
												m_clsDataControler;

/* ------------------------------------------------------------------------- */
	/** クローズボタン */
	private JButton								m_btnProgramClose;

/* ------------------------------------------------------------------------- */
	/** タブ */
	private JTabbedPane							m_tbpOperationTab;
/* ------------------------------------------------------------------------- */
	/** デバイス取得タブ */
	private RJDGDFODownloadPanel				m_pnlDownloadPanel;
/* ------------------------------------------------------------------------- */
	/** 書き込みタブ */
	private RJDGDFOUploadPanel					m_pnlUploadPanel;

//=============================================================================
// static
//=============================================================================
/* ----------------------------------------------------------------- STATIC */
	/*
	 * static { }
	 */
	static {
		// The bar is created once for the whole class and starts hidden; initProgress shows it. A
		// Swing component has only one parent, so each new panel's buildLayout moves this same bar
		// into that panel.
		m_pgbProcessing = new RJDGDBaseProgressBar();
		m_pgbProcessing.setVisible(false);
		// Rewrites the bar's label on every value change as a whole percentage, truncated toward
		// zero. Value 5 of maximum 10 (minimum 0) gives 0.5 times 100, shown as "50 %", and 1 of 3
		// gives 33.33, shown as "33 %".
		m_pgbProcessing.addChangeListener(
				new ChangeListener() {
					public void stateChanged(ChangeEvent objEvent) {
						Object							objSource;
						RJDGDBaseProgressBar			objProgressBar;
						Double							objValue;

						objSource = objEvent.getSource();
						objProgressBar = (RJDGDBaseProgressBar)objSource;

						objValue = new Double(objProgressBar.
												getPercentComplete() * 100.0);
						objProgressBar.setString(objValue.intValue() + " %");
					}
				});
	}

/* ----------------------------------------------------------------- STATIC */
	/*
	 * モジュールテスト
	 */
	public static void main(String ... varInput) {
		// Manual check that runs every static helper twice, pausing a second before each call. In
		// the first round no panel holds the shared bar, so setPanelEnabled finds no panel and
		// does nothing, and the dialog has no parent window. The second round runs after a panel
		// is shown in a frame, and the same calls reach that live panel.
		RJDGDFOFrontPanel							objFrontPanel;
		JFrame										objWindow;

		try {
			System.out.println("UnitTest start.");

			/* ---------------------------------------------------- */
			objWindow = new JFrame("UnitTest Window");
			// With EXIT_ON_CLOSE, the WINDOW_CLOSING event that closeWindow sends at the end exits
			// the JVM.
			objWindow.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

			System.out.println("\tClassMethods");
			System.out.println("\t@ initProgress( )");
			Thread.sleep(1000);
			initProgress( );

			System.out.println("\t@ addProgressMaximum( )");
			Thread.sleep(1000);
			addProgressMaximum(10);

			System.out.println("\t@ addProgressValue( )");
			Thread.sleep(1000);
			addProgressValue(5);

			System.out.println("\t@ destroyProgress( )");
			Thread.sleep(1000);
			destroyProgress( );

			System.out.println("\t@ processException( )");
			Thread.sleep(1000);
			processException(new Exception("dummy Exception"));

			System.out.println("\t@ showMessgaeDialog( )");
			Thread.sleep(1000);
			showMessageDialog(RJDGDJWSMessageManager.getMessageObject(
							10,
							6027));

			System.out.println("\t@ setPanelEnabled : false");
			Thread.sleep(1000);
			setPanelEnabled(false);

			System.out.println("\t@ setPanelEnabled : true");
			Thread.sleep(1000);
			setPanelEnabled(true);

			System.out.println("\t@ create Panel.");
			// Building the panel moves the shared bar into it, which is what lets the second round
			// of calls find this panel.
			objFrontPanel = new RJDGDFOFrontPanel( );
			objWindow.getContentPane().add(objFrontPanel);
			objWindow.pack( );
			objWindow.show( );

			/* パネル生成後にクラスメソッドを呼び出す */
			System.out.println("\tClassMethods");
			System.out.println("\t@ initProgress( )");
			Thread.sleep(1000);
			initProgress( );

			System.out.println("\t@ addProgressMaximum( )");
			Thread.sleep(1000);
			addProgressMaximum(10);

			System.out.println("\t@ addProgressValue( )");
			Thread.sleep(1000);
			addProgressValue(5);

			System.out.println("\t@ destroyProgress( )");
			Thread.sleep(1000);
			destroyProgress( );

			System.out.println("\t@ processException( )");
			Thread.sleep(1000);
			processException(new Exception("dummy Exception"));

			System.out.println("\t@ showMessgaeDialog( )");
			Thread.sleep(1000);
			showMessageDialog(RJDGDJWSMessageManager.getMessageObject(
							10,
							6027));

			System.out.println("\t@ setPanelEnabled : false");
			Thread.sleep(1000);
			setPanelEnabled(false);

			System.out.println("\t@ setPanelEnabled : true");
			Thread.sleep(1000);
			setPanelEnabled(true);

			/* 実行メソッドのテスト */
			System.out.println("\tRefresh Test");
			System.out.println("\t@ call refreshData...");

			Thread.sleep(1000);
			objFrontPanel.refreshData( );

			System.out.println("\tSuccessful.");

			/* 画面を閉じるメソッドを呼び出す */
			System.out.println("\tWindowClose Test");
			System.out.println("\t@ call closeWindow...");
			Thread.sleep(1000);
			objFrontPanel.closeWindow( );

			System.out.println("\tSuccessful.");

			/* ---------------------------------------------------- */
			System.out.println("UnitTest Successful.");

		} catch (Exception objError) {
			// Any failure stops the remaining steps. The exception's class name goes to standard
			// output and its trace to standard error.
			System.out.println("Found Exception : " +
								objError.getClass().getName( ));
			objError.printStackTrace(System.err);
		}
	}

//=============================================================================
// public classmethod
//=============================================================================
/* ======================================================================= */
	/**
	 * プログレスバーを初期化する。
	 */
	public static void initProgress( ) {
		// Resets the shared bar to value 0 of maximum 1 and shows it, so the label reads "0 %".
		// Callers then grow the maximum with addProgressMaximum and advance with addProgressValue
		// as work is done.
		m_pgbProcessing.setValue(0);
		m_pgbProcessing.setMaximum(1);
		m_pgbProcessing.setVisible(true);
	}

/* ======================================================================= */
	/**
	 * 共有プログレスバーの最大値を加算する。
	 *
	 * @param varTaskCount	int	加算する値
	 */
	public static void addProgressMaximum(final int varTaskCount) {
		// All panels share this one bar, so counts added by any caller build up on the same
		// maximum.
		m_pgbProcessing.addProgressMaximum(varTaskCount);
	}

/* ======================================================================= */
	/**
	 * 共有プログレスバーに処理値を加算する。
	 *
	 * @param varTaskCount	int	加算する値
	 */
	public static void addProgressValue(final int varTaskCount) {
		// Advances the shared bar; the change listener set up in the static block then relabels
		// it.
		m_pgbProcessing.addProgressValue(varTaskCount);
	}

/* ======================================================================= */
	/**
	 * 共有プログレスバーを最大値にし、少し後に非表示にする。
	 */
	public static void destroyProgress( ) {
		int										varProgressBarMax;

		// Jumps the bar to its maximum so the label reads "100 %" before the bar is hidden.
		varProgressBarMax = m_pgbProcessing.getMaximum( );
		m_pgbProcessing.setValue(varProgressBarMax);

		// Hiding runs on a separate thread after a 500 ms pause, so the caller returns at once and
		// the full bar stays visible for a moment.
		new Thread( ) {
			public void run( ) {
				try {
					Thread.sleep(500);

				} catch (InterruptedException objException) {
					; /* ignore */
				} /* try */

				// An interrupt only cuts the wait short. The bar is hidden unless a new task has
				// restarted it since.
				if (m_pgbProcessing.getValue( ) == m_pgbProcessing.getMaximum( )) {
					m_pgbProcessing.setVisible(false);
				}
			}
		}.start( );
	}

/* ======================================================================= */
	/**
	 * 例外処理メソッド
	 *
	 * @param objException Throwable 例外
	 */
	public static void processException(final Throwable objException) {
		int										varPosition;
		int										varCode;
		RJDataMsg								objMsg;

		// Fallback position and code, used when the throwable is none of the three recognised
		// types. A plain Exception, as sent by main, keeps both values.
		varPosition = 9211;
		varCode = 7060;

		// Each recognised type supplies its own pair: RJDGDException through getPosition and
		// getCode, and the two remote exception types through their nErrCode and nErrData fields.
		if (objException instanceof RJDGDException) {
			RJDGDException							objRJDException;

			objRJDException = (RJDGDException)objException;

			varPosition = objRJDException.getPosition( );
			varCode = objRJDException.getCode( );

		} else if (objException instanceof SANRmiException) {
			SANRmiException							objSANRemoteException;

			objSANRemoteException = (SANRmiException)objException;

			varPosition = objSANRemoteException.nErrCode;
			varCode = objSANRemoteException.nErrData;

		} else if (objException instanceof GetRmiException) {
			GetRmiException 						objRemoteException;

			objRemoteException = (GetRmiException)objException;

			varPosition = objRemoteException.nErrCode;
			varCode = objRemoteException.nErrData;
		} /* if */

		objMsg = RJDGDJWSMessageManager.getMessageObject(
							varPosition, varCode);

		/* エラートレース出力 */
		System.out.println("Exception = " + objException);
		// A null argument passes none of the type tests above and then fails here with a
		// NullPointerException, so callers must pass a real throwable.
		objException.printStackTrace(System.err);

		// The dialog is started on its own thread, so the error-level check below runs without
		// waiting for the dialog to close.
		showMessageDialog(objMsg);

		int errorLevel = objMsg.getErrorLevel();
		System.out.println("errorLevel = " + errorLevel);

		// Every error level other than 4 and 5 disables the tabs through setPanelEnabled(false).
		// Levels 4 and 5 leave the panel usable.
		if( (errorLevel != 4) && (errorLevel != 5) ){
			/* パネルを無効化する */
			setPanelEnabled(false);
		}
	}

/* ======================================================================= */
	/**
	 * メッセージダイアログを表示する。
	 *
	 * @param msg the target message
	 */
	public static void showMessageDialog(RJDataMsg msg) {
		final RJDataMsg						objMessage = msg;
		final Window						objParentWindow;
		Component							objProgressBar;

		/* プログレスバーを含むウィンドウを親にする */
		objProgressBar = m_pgbProcessing;
		// The parent is the window that currently holds the shared bar. It is null when no panel
		// containing the bar is in a window, as in the first half of main.
		objParentWindow =
			(Window)SwingUtilities.getAncestorOfClass(Window.class, objProgressBar);

		// The message and parent are held in final locals so the thread can use them. The method
		// returns without waiting for the dialog.
		new Thread( ) {
			public void run( ) {
				RJDGDJWSMessageManager.showMessageDialog(objParentWindow, objMessage);
			}
		}.start( );
	}

/* ======================================================================= */
	/**
	 * パネルのOn/Offを設定する。
	 *
	 * @param varEnabled	boolean 有効/無効
	 */
	public static void setPanelEnabled(boolean varEnabled) {
		RJDGDFOFrontPanel							objFrontPanel;
		final boolean								varSetEnable;

		varSetEnable = varEnabled;

		// Finds the panel by walking up from the shared bar, so only the panel that currently
		// holds the bar is affected. If no panel holds the bar yet, the lookup gives null and the
		// call does nothing.
		objFrontPanel = (RJDGDFOFrontPanel)SwingUtilities.getAncestorOfClass(
						RJDGDFOFrontPanel.class, m_pgbProcessing);

		if (objFrontPanel != null) {
			int										varTabCount;

			/* タブ情報の取得 */
			varTabCount = objFrontPanel.m_tbpOperationTab.getTabCount( );

			/* タブの有効性を設定 */
			for (int varCount = 0; varCount < varTabCount; ++varCount) {
				Component							objInnerComponent;

				/* Jtabbed の有効性を設定 */
				objInnerComponent = objFrontPanel.
								m_tbpOperationTab.getComponentAt(varCount);

				// JTabbedPane allows a tab without a component; such a tab is skipped.
				if (objInnerComponent == null) {
					continue;
				} /* if */

				final Component		objTmpComponent = objInnerComponent;

				// Each change is posted to the event thread because callers, such as main, may run
				// on any thread. The final copy lets the Runnable capture this iteration's
				// component.
				SwingUtilities.invokeLater(
					new Runnable( ) {
						public void run( ) {
							objTmpComponent.setEnabled(varSetEnable);
						}
				});
			} /* for */

			// Posted after the per-tab updates, so it runs after them, because the event thread
			// handles posted tasks in order.
			SwingUtilities.invokeLater(
				new Runnable( ) {
					public void run( ) {
						objFrontPanel.
							m_tbpOperationTab.setEnabled(varSetEnable);

						// Enabling moves focus from the close button to the next component.
						// Disabling pulls focus onto the close button, which this method never
						// disables. That button may act as the root pane's default button only
						// while the tabs are disabled.
						if (varSetEnable) {
							objFrontPanel.
								m_btnProgramClose.transferFocus( );

						} else {
							objFrontPanel.
								m_btnProgramClose.requestFocus( );
						} /* if */

						objFrontPanel.m_btnProgramClose.
											setDefaultCapable(! varSetEnable);
					}
			});

		} /* if */
	}






//=============================================================================
// public
//=============================================================================
/* ======================================================================= */
	/**
	 * インスタンスを構築する。
	 */
	public RJDGDFOFrontPanel( ) {
		super( );
		// initInstance must run before buildLayout, which places the button, tab pane and bar that
		// initInstance creates.
		initInstance( );
		buildLayout( );
	}

/* ======================================================================= */
	/**
	 * メンバを解放する。
	 */
	protected void finalize( ) throws Throwable {
		/* メンバクリア */
		m_pnlUploadPanel = null;
		m_pnlDownloadPanel = null;
		m_tbpOperationTab = null;
		m_btnProgramClose = null;
		m_clsDataControler = null;

		/* 親クラスの finalize( ) を call */
		super.finalize( );
	}

/* ======================================================================= */
	/**
	 * DataControlerを設定し、各タブへ渡す。
	 *
	 * @param objData データコントローラ
	 */
	void setDataControler(RJDGDFODataControler objData) {
		// Keeps the controller for getDataControler and hands the same instance to both tabs; a
		// null controller is passed on as null.
		m_clsDataControler = objData;
		m_pnlDownloadPanel.setDataControler(objData);
		m_pnlUploadPanel.setDataControler(objData);
	}

/* ======================================================================= */
	/**
	 * DataControlerの取得処理
	 */
	RJDGDFODataControler getDataControler( ) {
		return m_clsDataControler;
	}

/* ======================================================================= */
	/**
	 * データを更新する。
	 */
	void refreshData( ) {
		/* ダウンロードパネルをリフレッシュ */
		SwingUtilities.invokeLater(
			new Runnable( ) {
				public void run( ) {
					// Runs on the event thread. An RJDGDRefreshDataException becomes a message
					// dialog and, depending on its error level, disabled tabs, and the repaint
					// below still runs; any other exception skips the repaint.
					try {
						m_pnlDownloadPanel.refreshData( );
					} catch (RJDGDRefreshDataException e){
						/* 例外を処理する */
						processException(e);
					} /* try */
					m_pnlDownloadPanel.repaint( );
				}
		});
	}

//=============================================================================
// private
//=============================================================================
/* ======================================================================= */
	/**
	 * 内容を初期化する。
	 */
	private void initInstance( ) {
		ActionListener							objAction;
		String									strText;
		Color									objColor;
		String									strKey;

		// One listener instance serves the button and tells actions apart by their action command.
		objAction = new ButtonOperator( );

		/* --------------------------------------------- */
		strKey = "STRING_BTN_CLOSE";
		strText = RJDGDGuidanceManager.getString(strKey);
		objColor = RJDGDGuidanceManager.getColor(strKey);

		/* [BUTTON] プログラム終了 */
		m_btnProgramClose = new RJDGDBaseButton(strText);
		// The guidance key doubles as the action command, and ButtonOperator compares against it
		// to recognise a close click.
		m_btnProgramClose.setActionCommand(strKey);
		m_btnProgramClose.setForeground(objColor);
		m_btnProgramClose.addActionListener(objAction);
		/* --------------------------------------------- */
		m_tbpOperationTab = new RJDGDFOTabbedPane( );
		// On each selection change, a deferred task enables only the selected tab's component and
		// disables the rest. With the two tabs added below, selecting index 1 disables the
		// download tab at index 0 and enables the upload tab at index 1; with no selection (index
		// -1) all are disabled.
		m_tbpOperationTab.addChangeListener(
			new ChangeListener( ) {
				public void stateChanged(ChangeEvent objEvent) {
					Object							objSource;
					JTabbedPane						objTab;

					objSource = objEvent.getSource( );
					objTab = (JTabbedPane)objSource;

					SwingUtilities.invokeLater(
						new Runnable( ) {
							public void run( ) {
								int						varIndex;
								int						varTabCount;

								varIndex = objTab.getSelectedIndex( );
								varTabCount = objTab.getTabCount( );

								/* 選択中のタブのみ有効にする */
								for (int i = 0; i < varTabCount; ++i) {
									Component				objComp;
									boolean					varFlag;

									varFlag = true;
									objComp = objTab.getComponentAt(i);

									if (varIndex != i) {
										varFlag = false;
									} /* if */

									objComp.setEnabled(varFlag);
								} /* for */
							}
					});
				}
			});
		/* --------------------------------------------- */
		m_pnlDownloadPanel = new RJDGDFODownloadPanel( );
		strText = RJDGDGuidanceManager.getString(
							"STRING_BTN_DOWNLOAD");
		m_tbpOperationTab.add(m_pnlDownloadPanel, strText);
		/* --------------------------------------------- */
		m_pnlUploadPanel = new RJDGDFOUploadPanel( );
		strText = RJDGDGuidanceManager.getString(
							"STRING_BTN_UPLOAD");
		m_tbpOperationTab.add(m_pnlUploadPanel, strText);
		/* --------------------------------------------- */
		setBackground(RJDGDGuidanceManager.getColor(
							"COLOR_BACK_PANEL"));
		setOpaque(true);

		// Key events on this panel go to the nested adapter, which hands them to the common key
		// handling.
		addKeyListener(new FrontPanelCommonKeyAdapter(this));
		/* --------------------------------------------- */
	}

/* ======================================================================= */
	/**
	 * レイアウトを構築する。
	 */
	private void buildLayout( ) {
		String									strTitle;
		Color									objColor;
		JComponent								objTitlePanel;
		Container								objControler;

		// The same guidance key supplies both the title text and, just below, its color.
		strTitle = RJDGDGuidanceManager.getString(
							"STRING_DPT_EXTENDEDFILE");

		objColor = RJDGDGuidanceManager.getColor(
							"STRING_DPT_EXTENDEDFILE");

		/* タイトルパネルを設定 */
		objTitlePanel = new RJDGDBaseTitlePanel(strTitle);
		objTitlePanel.setForeground(objColor);

		// In the bottom strip, the shared progress bar fills the centre and the close button sits
		// at the east edge. Adding the static bar here takes it away from any earlier panel.
		objControler = new RJDGDInsetsPanel( );
		objControler.setLayout(new RJDGDBorderLayout( ));
		objControler.add(m_pgbProcessing, "Center");
		objControler.add(m_btnProgramClose, "East");

		// Title at north, tabs in the centre, bottom strip at south.
		setLayout(new RJDGDBorderLayout( ));
		add(objTitlePanel, "North");
		add(m_tbpOperationTab, "Center");
		add(objControler, "South");
	}

//=============================================================================
// Callback method
//=============================================================================
/* ======================================================================= */
	/**
	 * ウィンドウを閉じる。
	 */
	private void closeWindow( ) {
		Window									objWindow;

		// Sends WINDOW_CLOSING to the enclosing window, so the window's own close handling decides
		// what happens, as if the user had clicked its close box. A panel that is not in any
		// window does nothing.
		objWindow = (Window)SwingUtilities.getAncestorOfClass(Window.class, this);

		if (objWindow != null) {
			objWindow.dispatchEvent(new WindowEvent(objWindow,
											WindowEvent.WINDOW_CLOSING));
		} /* if */
	}

/* ======================================================================= */
	/**
	 * ボタン動作クラス
	 */
	private class ButtonOperator implements ActionListener {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
		/** クラス名							*/
		private static final String					CLASSNAME =
												"RJDGDFOFrontPanel.ButtonOperator";

//=============================================================================
// public method
//=============================================================================
/* ======================================================================= */
		/**
		 * ボタンアクションをキャッチする。
		 *
		 * @param objEvent	ActionEvent	イベント
		 */
		public void actionPerformed(ActionEvent objEvent) {
			String								strEvent;

			strEvent = objEvent.getActionCommand( );

			// Every click is logged with its action command before any action is taken.
			RJDGDLogManager.putLog(
				RJDGDLogManager.LEVEL_NORMAL,
				getClass().getName( ) + ":" + CLASSNAME,
				"on click button [" + strEvent + "]");

			// Null or empty commands are ignored, and only the close key closes the window; any
			// other command is just logged.
			if (strEvent != null && ! strEvent.equals("")) {
				if (strEvent.equals(
						"STRING_BTN_CLOSE")
				) {
					/* 終了する */
					closeWindow( );
				}
			} /* if */
		}
	}
/* ======================================================================= */
	private static class FrontPanelCommonKeyAdapter extends RJDGDDefaultCommonKeyAdapter {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
		/** クラス名							*/
		private static final String					CLASSNAME =
												"RJDGDFOFrontPanel.FrontPanelCommonKeyAdapter";
//=============================================================================
// field
//=============================================================================
/* ------------------------------------------------------------------------- */
		/**
		 * 親クラスへの参照。
		 */
		private final RJDGDFOFrontPanel frontPanel;

/* ======================================================================= */
		/**
		 * インスタンスを構築する。
		 */
		private FrontPanelCommonKeyAdapter( final RJDGDFOFrontPanel frontPanel ){
			// Keeps the panel this adapter was registered on.
			this.frontPanel = frontPanel;
		}
/* ======================================================================= */
		/**
		 * RJDGDDefaultCommonKeyAdapter から継承されたメソッド。
		 *
		 * @param keyEvent イベント
		 */
		public void processCommonKeyEvent(KeyEvent keyEvent) {
			// The handling itself is done by the superclass; afterwards a marker line goes to
			// standard output.
			int			keyCode = keyEvent.getKeyCode();
			char		keyChar = keyEvent.getKeyChar();

			int			modifiers = keyEvent.getModifiers();
			Object		comp = keyEvent.getSource();

			// 実際の処理を親クラスに任せる
			super.processCommonKeyEvent(keyEvent);

			// デバッグ出力
			System.out.println("@@@@");
		}
	}


}

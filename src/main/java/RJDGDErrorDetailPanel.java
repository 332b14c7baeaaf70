/*
 * Dialog content that lists the error info of the controller returned by
 * RJDGDDataManager.getDGDControler, one row per RJDGDErrInfo with its location and its message
 * text. The table is created and filled once, in initInstance, so errors recorded after the panel
 * opens appear only if refreshData runs again. OK is the only button getClosableButtons reports,
 * and doInputCheck accepts every source.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.table.TableModel;

/**
 * エラー詳細ダイアログのパネル.<br>
 * 最後の適用で発生したエラー (RJDGDDataControl#getErrInfo) の位置とメッセージを一覧表示する.
 */
public class RJDGDErrorDetailPanel extends RJDGDBaseDialogPanel {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDErrorDetailPanel";

	/** エラー一覧 */
	private RJDGDBaseTable m_tblErrors;

	/** エラー一覧のスクロールペイン */
	private RJDGDTableScrollPane m_sclErrors;

	/** OK ボタン */
	private RJDGDBaseButton m_btnOk;

	/**
	 * コンストラクタ.
	 */
	public RJDGDErrorDetailPanel() {
		super();
		initInstance();
	}

	public JButton[] getClosableButtons() {
		return new JButton[] { m_btnOk };
	}

	/**
	 * 入力項目はないので常に閉じられる.
	 */
	public boolean doInputCheck(Object objSource) {
		return true;
	}

	public int getEditStatus() {
		return EDITSTATUS_DESTROY;
	}

	protected KeyListener getDefaultCommonKeyListener() {
		return new RJDGDDefaultCommonKeyAdapter();
	}

	/**
	 * Uses m_sclErrors and m_btnOk, so it must run after initInstance has created them.
	 */
	protected void buildLayout() {
		String strKey = "STRING_DPT_SHOWERRORS";
		RJDGDBaseTitlePanel pnlTitle = new RJDGDBaseTitlePanel(RJDGDGuidanceManager.getString(strKey));
		pnlTitle.setForeground(RJDGDGuidanceManager.getColor(strKey));

		RJDGDInputAreaPanel pnlList = new RJDGDInputAreaPanel();
		pnlList.setOpaque(true);
		pnlList.setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL"));
		pnlList.setLayout(new RJDGDBorderLayout());
		pnlList.add(m_sclErrors, BorderLayout.CENTER);

		RJDGDInsetsPanel pnlButton = new RJDGDInsetsPanel();
		pnlButton.setLayout(new RJDGDBorderLayout());
		pnlButton.add(m_btnOk, BorderLayout.EAST);

		setLayout(new RJDGDBorderLayout());
		add(pnlTitle, BorderLayout.NORTH);
		add(pnlList, BorderLayout.CENTER);
		add(pnlButton, BorderLayout.SOUTH);
	}

	/**
	 * インスタンスを初期化し、エラー一覧を読み込む.
	 */
	private void initInstance() {
		String strKey = "STRING_BTN_OK";
		Color clrText = RJDGDGuidanceManager.getColor(strKey);
		m_btnOk = new RJDGDBaseButton(RJDGDGuidanceManager.getString(strKey));
		m_btnOk.setActionCommand(strKey);
		m_btnOk.setForeground(clrText);

		// The anonymous subclass supplies ErrorTableModel through the getUsedTableModel hook, so
		// the model is in place before the refreshData call below.
		m_tblErrors = new RJDGDBaseTable() {
			protected TableModel getUsedTableModel() {
				return new ErrorTableModel();
			}
		};
		m_sclErrors = new RJDGDTableScrollPane(m_tblErrors);
		try {
			// A refresh failure is only logged at LEVEL_HIGH; the panel is still built.
			m_tblErrors.refreshData();
		} catch (RJDGDRefreshDataException e) {
			RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_HIGH, CLASSNAME, "refreshData failed. [" + e.getMessage() + "]");
		}

		setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_PANEL"));
		setOpaque(true);
		setPreferredSize(new Dimension(450, 250));
	}

	/**
	 * エラー一覧のモデル (位置、メッセージ).
	 */
	static class ErrorTableModel extends RJDGDBaseTableModel {
		ErrorTableModel() {
			super(new Object[] {
				RJDGDGuidanceManager.getString("STRING_TAH_ERRORLOCATION"),
				RJDGDGuidanceManager.getString("STRING_TAH_ERRORMESSAGE") });
		}

		public boolean isNumericColumn(int iColumn) {
			return false;
		}

		public void refreshData() throws RJDGDRefreshDataException {
			// Clearing first keeps a repeated refresh from duplicating rows; with no controller
			// the list stays empty.
			removeAllRows();
			RJDGDDataControl clsControl = RJDGDDataManager.getDGDControler();
			if (clsControl != null) {
				RJDGDErrInfo[] errs = clsControl.getErrInfo();
				for (int i = 0; i < errs.length; i++) {
					addRow(new Object[] { errs[i].getLocation(), errs[i].getMsg().getMessage() });
				}
			}
		}
	}
}

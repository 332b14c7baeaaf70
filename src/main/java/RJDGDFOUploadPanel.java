/*
 * Lets the user pick a guard file, turns it into a DGDsetExtendedGuardFile and uploads it through
 * the data controller. The path field's document listener enables or disables the upload button.
 * The reference button opens a chooser that starts in the last upload folder. The upload button
 * hands the trimmed path to a new thread running uploadGuardFile, which locks the front panel,
 * reads and sends the file, saves its folder, refreshes the enclosing RJDGDFOFrontPanel and
 * reports the result.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import sanproject.server.data.DGDsetExtendedGuardFile;

/*
	Upload Guard File Panel
	*.gad → Pattern list
*/
public class RJDGDFOUploadPanel extends RJDGDInsetsPanel {
	private static final	String	CLASSNAME = "RJDGDFOUploadPanel";

	/*
		*.gad file : header (DKC serial number, little endian, padded to 16 bytes),
		then 32 x 256 guard bytes.
	*/
	static final	int		HEADER_SIZE	= 16;

	/**
	 * Stays null after the no-argument constructor; uploads are then skipped and the chooser
	 * starts in the home directory.
	 */
	private RJDGDFODataControler	m_clsDataControler;
	private RJDGDBaseTextField		m_txtFilePath;
	JButton							m_btnReference;
	JButton							m_btnExecUpload;

	/*
		Constructor
	*/
	public RJDGDFOUploadPanel(){
		this(null);
	}

	/*
		@param clsDataControler : RJDGDFODataControler instance.
	*/
	public RJDGDFOUploadPanel(RJDGDFODataControler clsDataControler) {
		super();
		// initInstance must come before buildLayout, which adds the field and buttons that
		// initInstance creates.
		initInstance();	// instance init
		buildLayout();	// layout build
		setDataControler(clsDataControler);
	}

	/*
		Enable Set
		@param enabled : true = enabled / false = disabled
	*/
	public void setEnabled(boolean enabled){
		// The change is queued with invokeLater, so it lands on the event thread even when called
		// from the upload worker, and it takes effect only later. The upload button additionally
		// needs a non-blank path.
		final	boolean		setEnable = enabled;
		javax.swing.SwingUtilities.invokeLater(
			new Runnable(){
				public void run(){
					m_txtFilePath.setEnabled(setEnable);
					m_btnReference.setEnabled(setEnable);
					m_btnExecUpload.setEnabled(setEnable && hasFilePath());
				}
			}
		);
	}

	/*
		Upload GuardFile.
		@param	uploadFile : *.gad file
	*/
	protected void uploadGuardFile(File uploadFile){
		// Runs on the worker thread started by ButtonOperator. A missing controller or file ends
		// it silently, before any progress is shown or the panel is locked.
		RJDGDFODataControler clsDataControler = this.getDataControler();
		if(clsDataControler == null || uploadFile == null) {
			return;
		}
		RJDGDLogManager.putLog(
				RJDGDLogManager.LEVEL_NORMAL
			,	this.getClass().getName() +":"+ this.CLASSNAME
			,	"Upload Guard File ["+ uploadFile +"]"
		);

		// Progress is sized to 100 and advanced by 20 after reading and by 20 after sending. The
		// finally block removes the progress and re-enables the panel whether the upload succeeded
		// or threw.
		RJDGDFOFrontPanel.initProgress();
		RJDGDFOFrontPanel.addProgressMaximum(100);
		RJDGDFOFrontPanel.setPanelEnabled(false);
		try{
			DGDsetExtendedGuardFile	clsPatternData = readGuardFile(uploadFile);
			RJDGDFOFrontPanel.addProgressValue(20);
			clsDataControler.uploadGuardFile(clsPatternData);
			RJDGDFOFrontPanel.addProgressValue(20);
			// Saved only after a successful upload, so after uploading a file from folder X the
			// next chooser opens in X.
			clsDataControler.setProperty(RJDGDFOProperties.UPLOAD_DIRECTORY, uploadFile.getAbsoluteFile().getParent());
			// The uploaded pattern shows in the Download list
			RJDGDFOFrontPanel	clsFrontPanel = (RJDGDFOFrontPanel)SwingUtilities.getAncestorOfClass(RJDGDFOFrontPanel.class, this);
			if(clsFrontPanel != null){
				clsFrontPanel.refreshData();
			}
			RJDGDFOFrontPanel.showMessageDialog(
				clsDataControler.getMessageObject(
					110
				,	9003
			));
		}catch(Exception eee){
			// Any failure, including an RJDGDException from reading or sending, goes to
			// processException, and both the refresh and the success message are skipped.
			RJDGDFOFrontPanel.processException(eee);
		}finally{
			RJDGDFOFrontPanel.destroyProgress();
			RJDGDFOFrontPanel.setPanelEnabled(true);
		}
	}

	/*
		*.gad file → DGDsetExtendedGuardFile (pattern name = file name without ".gad").
		@param	fleGuardFile : *.gad file
		@return	upload data
	*/
	static DGDsetExtendedGuardFile readGuardFile(File fleGuardFile) throws RJDGDException {
		// Missing or unreadable file
		if(!fleGuardFile.isFile() || !fleGuardFile.canRead()){
			// A path that is missing, is a directory or cannot be read gives 9211-6528, the same
			// pair used below for read errors.
			throw new RJDGDException(9211, 6528);
		}
		// Wrong size
		if(fleGuardFile.length() != HEADER_SIZE + RJDGDDefine.MAX_CU * RJDGDDefine.MAX_LDEV){
			// The size is checked before the file is opened: it must be exactly HEADER_SIZE plus
			// MAX_CU times MAX_LDEV bytes, e.g. 16 + 32 × 256 = 8208 if those constants are 32 and
			// 256. Any other length gives 9211-6529.
			throw new RJDGDException(9211, 6529);
		}
		DGDsetExtendedGuardFile	clsPatternData = new DGDsetExtendedGuardFile();
		String	strName = fleGuardFile.getName();
		// With the extension ".gad", "p1.gad" becomes "p1"; a name without the extension is kept
		// whole.
		if(strName.endsWith(RJDGDDefine.GUARD_FILE_EXTENSION)){
			strName = strName.substring(0, strName.length() - RJDGDDefine.GUARD_FILE_EXTENSION.length());
		}
		clsPatternData.name = strName;
		DataInputStream	clsInputStream = null;
		try{
			clsInputStream = new DataInputStream(new FileInputStream(fleGuardFile));
			byte	bytSeq [] = new byte[HEADER_SIZE];
			// All 16 header bytes are consumed so the guard data starts at offset 16, but only the
			// first four form the serial number. For example, bytes 39 30 00 00 in hex give 0x3039
			// = 12345.
			clsInputStream.readFully(bytSeq);
			// DKC serial number, little endian
			clsPatternData.nDKCSerialNumber =
					((bytSeq[0] & 0xff) << 0) | ((bytSeq[1] & 0xff) << 8)
				|	((bytSeq[2] & 0xff) << 16) | ((bytSeq[3] & 0xff) << 24);
			// One row per CU, each filled by readFully, which throws EOFException if the file ends
			// early. That and any other IOException become 9211-6528.
			clsPatternData.guard = new byte[RJDGDDefine.MAX_CU][RJDGDDefine.MAX_LDEV];
			for(int ii=0; ii<RJDGDDefine.MAX_CU; ii++){
				clsInputStream.readFully(clsPatternData.guard[ii]);
			}
		}catch(IOException ie){
			ie.printStackTrace(System.err);
			throw new RJDGDException(9211, 6528);
		}finally{
			// Close errors are swallowed so they cannot replace the returned data or an exception
			// already thrown.
			if(clsInputStream != null){
				try{
					clsInputStream.close();
				}catch(Exception eee){ }
			}
		}
		return clsPatternData;
	}

	/*
		set DataControler.
		@param clsDataControler : dataControler
	*/
	synchronized void setDataControler(RJDGDFODataControler clsDataControler){
		m_clsDataControler = clsDataControler;
	}

	/*
		get DataControler.
		@return dataControler
	*/
	RJDGDFODataControler getDataControler(){
		return m_clsDataControler;
	}

	/*
		file path is entered?
	*/
	private boolean hasFilePath(){
		// Text made only of whitespace counts as no path.
		return !m_txtFilePath.getText().trim().equals("");
	}

	/*
		init Instance.
	*/
	private void initInstance(){
		// One listener serves both buttons and tells them apart by action command.
		ButtonOperator	listButtonOperator = new ButtonOperator();

		m_txtFilePath = new RJDGDBaseTextField();
		m_txtFilePath.getDocument().addDocumentListener(
			new DocumentListener() {
				public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
				public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
				// Insert and remove are routed here, so every edit re-evaluates the upload button;
				// a disabled field keeps the button disabled.
				public void changedUpdate(DocumentEvent e) {
					m_btnExecUpload.setEnabled(m_txtFilePath.isEnabled() && hasFilePath());
				}
			});

		String	REF_ID	= "STRING_BTN_REFERENCE";
		m_btnReference = new RJDGDBaseButton(RJDGDGuidanceManager.getString(REF_ID));
		m_btnReference.setActionCommand(REF_ID);
		m_btnReference.setForeground(RJDGDGuidanceManager.getColor(REF_ID));
		m_btnReference.addActionListener(listButtonOperator);

		String	BTN_ID	= "STRING_BTN_UPLOAD";
		Color	colText		= RJDGDGuidanceManager.getColor(BTN_ID);
		m_btnExecUpload = new RJDGDBaseButton(RJDGDGuidanceManager.getString(BTN_ID));
		m_btnExecUpload.setActionCommand(BTN_ID);
		m_btnExecUpload.setForeground(colText);
		m_btnExecUpload.addActionListener(listButtonOperator);
		// Button Enable Adjust
		m_btnExecUpload.setEnabled(false);
	}

	/*
		build Layout.
	*/
	private void buildLayout(){
		RJDGDFieldTitleLabel	lblTitle;
		RJDGDInputAreaPanel		pnlFile;
		RJDGDInsetsPanel		pnlButton;
		RJDGDBasePanel			pnlCenter;

		// File Path
		String	TTL_ID	= "STRING_TTL_FILEPATH";
		lblTitle		= new RJDGDFieldTitleLabel(RJDGDGuidanceManager.getString(TTL_ID));
		pnlFile			= new RJDGDInputAreaPanel();
		pnlFile.setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL"));
		pnlFile.setOpaque(true);
		pnlFile.setLayout(new RJDGDBorderLayout());
		pnlFile.add(m_txtFilePath, BorderLayout.CENTER);
		pnlFile.add(m_btnReference, BorderLayout.EAST);

		pnlCenter		= new RJDGDBasePanel();
		pnlCenter.setLayout(new RJDGDBorderLayout());
		pnlCenter.add(lblTitle, BorderLayout.NORTH);
		pnlCenter.add(pnlFile, BorderLayout.CENTER);

		// Button Upload
		pnlButton		= new RJDGDInsetsPanel();
		pnlButton.setLayout(new RJDGDBorderLayout());
		pnlButton.add(m_btnExecUpload, BorderLayout.SOUTH);

		this.setLayout(new RJDGDBorderLayout());
		this.setPreferredSize(new Dimension(400, 200));
		this.setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_PANEL"));
		this.setOpaque(true);
		this.add(pnlCenter, BorderLayout.NORTH);
		this.add(pnlButton, BorderLayout.EAST);
	}

	/*
		ButtonOperator.
	*/
	class ButtonOperator implements ActionListener {
		private	static	final	String		CLASSNAME	= "RJDGDFOUploadPanel.ButtonOperator";

		public void actionPerformed(ActionEvent e){
			String				strActionCommand = e.getActionCommand();
			RJDGDLogManager.putLog(
										RJDGDLogManager.LEVEL_NORMAL
									,	this.getClass().getName() +":"+ this.CLASSNAME
									,	"on click button ["+ strActionCommand +"]"
			);
			// Every click is logged first. An empty command returns, and any command other than
			// the two button IDs falls through with no effect.
			if(strActionCommand == null || strActionCommand.equals("")){
				return;
			}else if(strActionCommand.equals("STRING_BTN_REFERENCE")){
				// A null or blank stored directory falls back to the user's home directory.
				String			strDirectory = getDataControler() == null ? null : getDataControler().getProperty(RJDGDFOProperties.UPLOAD_DIRECTORY);
				if(strDirectory == null || strDirectory.trim().equals("")){
					strDirectory		= System.getProperty("user.home");
				}
				JFileChooser	cls_fleChooser = new JFileChooser(new File(strDirectory));
				cls_fleChooser.setDialogTitle(RJDGDGuidanceManager.getString("STRING_DTL_UPLOADFILE"));
				// Only files can be chosen, and turning off the accept-all filter leaves
				// RJDGDFOGuardFileFilter as the only filter.
				cls_fleChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				cls_fleChooser.setFileFilter(new RJDGDFOGuardFileFilter());
				cls_fleChooser.setAcceptAllFileFilterUsed(false);
				// Cancel leaves the field unchanged. A chosen path fills it, and through the
				// document listener that enables the upload button.
				if(cls_fleChooser.showOpenDialog((Component)e.getSource()) == JFileChooser.APPROVE_OPTION){
					m_txtFilePath.setText(cls_fleChooser.getSelectedFile().getPath());
				}
			}else if(strActionCommand.equals("STRING_BTN_UPLOAD")){
				// The path is read and trimmed on the event thread before the worker starts; the
				// upload itself then runs off the event thread.
				final	File	selectedFile = new File(m_txtFilePath.getText().trim());
				new Thread(){
					public void run(){
						RJDGDFOUploadPanel.this.uploadGuardFile(selectedFile);
					}
				}.start();
			}
		}
	}
}

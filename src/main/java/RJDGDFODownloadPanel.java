/*
 * Shows a list of guard pattern files from a data controller and saves the selected one as a guard
 * file on disk. Selecting a list entry enables the download button, and a double-click on the list
 * presses it. ButtonOperator then asks for a target file in a save dialog and starts
 * downloadGuardFile on a new thread. That method confirms any overwrite, fetches the data through
 * the controller and passes it to GuardFileWriter, which writes a 16-byte serial-number header
 * followed by the guard bytes. Progress and enabling go through static RJDGDFOFrontPanel calls,
 * and a null controller makes refreshData and downloadGuardFile return without doing anything.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sanproject.client.data.RJDataMsg;
import sanproject.server.data.DGDgetGuardFile;

/*
	Download Guard File Panel
	Pattern list → *.gad
		
*/
public class RJDGDFODownloadPanel extends RJDGDInsetsPanel implements ListSelectionListener {

	/**
	 * Joined with the runtime class name to form the prefix of log entries written by this panel.
	 */
	private static final	String	CLASSNAME = "RJDGDFODownloadPanel";

	// DataControler
	private RJDGDFODataControler	m_clsDataControler;
	/**
	 * List in single-selection mode; its current selection decides whether the button is enabled,
	 * and its first selected value is the pattern name sent to the controller.
	 */
	private RJDGDFOGuardFileList	m_lstPatternFiles;
	/**
	 * Enabled only while the list has a selection (see valueChanged); a left double-click on the
	 * list calls its doClick.
	 */
	JButton							m_btnExecDownload;
	/*
		label		: Pattern List title
		list		: Pattern list
		btn			: Download
	*/

	/****************************************************************************
		main
	*/
	public static void main(String[] args){

		
		// Manual test harness: it drives one panel without a controller and one with
		// RJDGDJWSDataControler through setEnabled, refreshData and three download targets,
		// pausing a second between steps; any exception is printed and ends the run.
		try{
			
			System.out.println("UnitTest start.");
			JFrame	frame = new JFrame("UnitTest Window");
			frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

			System.out.println("	No 'DataControler' Constructor");
			Thread.sleep(1000);
			
			System.out.println("	@ create Panel.");
			RJDGDFODownloadPanel	clsPanel = new RJDGDFODownloadPanel();
			frame.getContentPane().add(clsPanel);
			frame.pack();
			frame.show();
			
			System.out.println("	Successful.");
			System.out.println("\n");
			
			System.out.println("	Enable Test");
			System.out.println("	@ setEnabled : true");
			Thread.sleep(1000);
			clsPanel.setEnabled(true);
			System.out.println("	@ setEnabled : false");
			Thread.sleep(1000);
			clsPanel.setEnabled(false);
			
			System.out.println("	Successful.");
			System.out.println("\n");

			System.out.println("	Refresh Test");
			System.out.println("	@ call refreshData...");
			Thread.sleep(1000);
			clsPanel.refreshData();
			
			System.out.println("	Successful.");
			System.out.println("\n");

			System.out.println("	Download Test");
			System.out.println("	@ downloadDirectory : null");
			Thread.sleep(1000);
			// With no controller, all three download calls return at the controller check before
			// touching the path.
			clsPanel.downloadGuardFile(null);
			System.out.println("	@ downloadDirectory : "+ System.getProperty("user.home"));
			Thread.sleep(1000);
			clsPanel.downloadGuardFile(new File(System.getProperty("user.home")));
			System.out.println("	@ downloadDirectory : unknown directory");
			Thread.sleep(1000);
			clsPanel.downloadGuardFile(new File("/hogehogehoge"));

			System.out.println("	Successful.");
			System.out.println("\n");

			System.out.println("	New 'DataControler' Constructor");
			Thread.sleep(1000);
			
			System.out.println("	@ create Panel.");
			// Second round: with a controller present, an existing path such as the home directory
			// first raises the overwrite confirmation.
			clsPanel = new RJDGDFODownloadPanel(new RJDGDJWSDataControler());
			frame.getContentPane().removeAll();
			frame.getContentPane().add(clsPanel);
			frame.pack();
			frame.show();
			
			System.out.println("	Successful.");
			System.out.println("\n");
			
			System.out.println("	Enable Test");
			System.out.println("	@ setEnabled : true");
			Thread.sleep(1000);
			clsPanel.setEnabled(true);
			System.out.println("	@ setEnabled : false");
			Thread.sleep(1000);
			clsPanel.setEnabled(false);
			
			System.out.println("	Successful.");
			System.out.println("\n");

			System.out.println("	Refresh Test");
			System.out.println("	@ call refreshData...");
			Thread.sleep(1000);
			clsPanel.refreshData();
			
			System.out.println("	Successful.");
			System.out.println("\n");

			System.out.println("	Download Test");
			System.out.println("	@ downloadDirectory : null");
			Thread.sleep(1000);
			clsPanel.downloadGuardFile(null);
			System.out.println("	@ downloadDirectory : "+ System.getProperty("user.home"));
			Thread.sleep(1000);
			clsPanel.downloadGuardFile(new File(System.getProperty("user.home")));
			System.out.println("	@ downloadDirectory : unknown directory");
			Thread.sleep(1000);
			clsPanel.downloadGuardFile(new File("/hogehogehoge"));

			System.out.println("	Successful.");
			System.out.println("\n");

			System.out.println("UnitTest Successful.");
			
		}catch(Exception eee){
			System.out.println("Found Exception : "+ eee.getClass().getName());
			eee.printStackTrace(System.err);
		}
	}
	
	/****************************************************************************
		Constructor
	*/
	public RJDGDFODownloadPanel(){
		// A null controller leaves refreshData and downloadGuardFile as no-ops until
		// setDataControler is called.
		this(null);
	}
	
	/*
		@param clsDataControler : RJDGDFODataControler instance.
	*/
	public RJDGDFODownloadPanel(RJDGDFODataControler clsDataControler) {

		super();
		
		// Must run before buildLayout, because the layout adds m_lstPatternFiles and
		// m_btnExecDownload, which are created here.
		initInstance();	// instance init
		buildLayout();	// layout build

		// dataControler
		setDataControler(clsDataControler);
		
	}

	/**************************************************************************
		public method
	*/
	
	/*
		Enable Set
		@param enabled : true = enabled / false = disabled
	*/
	public void setEnabled(boolean enabled){

		// Copied into a final local so the queued Runnables can read it; all changes are queued
		// onto the Swing event thread.
		final	boolean		setEnable = enabled;

		// List
		javax.swing.SwingUtilities.invokeLater(
			new Runnable(){
				public void run(){
					m_lstPatternFiles.setEnabled(setEnable);
				}
			}
		);

		// Button
		if(setEnable){
			// When enabling, the button is not forced on but recomputed from the selection, so an
			// empty list selection keeps it disabled.
			javax.swing.SwingUtilities.invokeLater(
				new Runnable(){
					public void run(){
						ListSelectionModel lsModel = m_lstPatternFiles.getSelectionModel();
						// The indices 0,0 carry no meaning here, because valueChanged reads the
						// list directly and ignores the event contents.
						ListSelectionEvent e = new ListSelectionEvent(lsModel, 0, 0, false);
						valueChanged(e);
					}
				}
			);
		}else{
			javax.swing.SwingUtilities.invokeLater(
				new Runnable(){
					public void run(){
						m_btnExecDownload.setEnabled(setEnable);
						
					}
				}
			);
		}
		
	}

	/*
		refresh pattern list with RJDGDFODataControler
	*/
	public void refreshData() throws RJDGDRefreshDataException{

		// Delegates to the list with the current controller; with no controller nothing happens,
		// and RJDGDRefreshDataException from the list propagates to the caller.
		RJDGDFODataControler	clsDataControler = this.getDataControler();
		
		if(clsDataControler != null){
			m_lstPatternFiles.refreshData(clsDataControler);
		}
	}

	/**************************************************************************
		protected method
	*/
	
	/*
		finalize
	*/
	protected void finalize() throws Throwable {

		// Instance Release
		m_btnExecDownload		= null;
		m_lstPatternFiles		= null;
		m_clsDataControler		= null;
		
		super.finalize();

	}
	
	/*
		Download GuardFile.
		@param	downloadDirectory : download directory
	*/
	protected void downloadGuardFile(File downloadDirectory){

		// Parameter Check
		//	DataControler
		RJDGDFODataControler clsDataControler = this.getDataControler();
		// The parameter is the chosen target file, not a folder: its name becomes the written file
		// name and its parent the output directory, e.g. /home/u/p1.gad is written as p1.gad
		// inside /home/u.
		if(clsDataControler == null) {
			return;
		}
		//	download directory
		if(downloadDirectory == null) {
			return;
		}

		// Overwrite Check
		if(downloadDirectory.exists()){
			// Message IDs are resolved by the controller into the confirmation text; any answer
			// other than Yes, including closing the dialog, cancels before progress starts.
			RJDataMsg clsInfoMsg = clsDataControler.getMessageObject(
										9211
									,	5808
			);
			String	strTitle = RJDGDGuidanceManager.getString("STRING_DPT_EXTENDEDFILE");
			int		intRet = JOptionPane.showConfirmDialog(
										this
									,	clsInfoMsg.getMessage()
									,	strTitle
									,	JOptionPane.YES_NO_OPTION
									,	JOptionPane.QUESTION_MESSAGE
			);
			if(intRet != JOptionPane.YES_OPTION){
				return;
			}
		}

		// Init Progress
		RJDGDFOFrontPanel.initProgress();
		// The steps below add 2+2+2+2+20 = 28 of the 100 before the progress is destroyed; the
		// panel stays disabled from here until one of the exit paths re-enables it.
		RJDGDFOFrontPanel.addProgressMaximum(100);
		RJDGDFOFrontPanel.setPanelEnabled(false);
			RJDGDFOFrontPanel.addProgressValue(2);

			// Get Pattern Name (Selected Value)
			Object[] objValues = m_lstPatternFiles.getSelectedValues();
			RJDGDFOFrontPanel.addProgressValue(2);
			
			// Download
			if(objValues == null || objValues.length <= 0) {
				RJDGDFOFrontPanel.destroyProgress();
				RJDGDFOFrontPanel.setPanelEnabled(true);
				return;
			}
			
			// Only the first value is used; single selection means there is at most one.
			String	strFileName = objValues[0].toString();
			
			// Log
			RJDGDLogManager.putLog(
					RJDGDLogManager.LEVEL_NORMAL
				,	this.getClass().getName() +":"+ this.CLASSNAME
				,	"Download Guard File ["+ strFileName +" -> "+ downloadDirectory.getName() +"]"
			);

			try{
			
				// Failures from the fetch, the writer or the property store all go to
				// processException, and the finally always clears progress and re-enables the
				// panel.
				DGDgetGuardFile		clsReceivedData	= clsDataControler.downloadGuardFile(strFileName);
				RJDGDFOFrontPanel.addProgressValue(2);

				// The writer uses this name field as the output file name, so it is replaced with
				// the user's chosen name.
				clsReceivedData.name = downloadDirectory.getName();
				RJDGDFOFrontPanel.addProgressValue(2);

				GuardFileWriter		clsWriter = new GuardFileWriter(clsReceivedData);
				// Throws RJDGDException if the parent is null or not a directory, which ends the
				// download through the catch below.
				clsWriter.setOutputDirectory(downloadDirectory.getParentFile());
				clsWriter.write();
				RJDGDFOFrontPanel.addProgressValue(20);
				
				// Stored Download Directory
				clsDataControler.setProperty(RJDGDFOProperties.DOWNLOAD_DIRECTORY, downloadDirectory.getParent());
				
				// Info Message
				RJDGDFOFrontPanel.showMessageDialog(
					clsDataControler.getMessageObject(
						110
					,	9002
				));
				
			}catch(Exception eee){
				// Exception
				RJDGDFOFrontPanel.processException(eee);
			}finally{
				
				// Destroy Progress
				RJDGDFOFrontPanel.destroyProgress();
				RJDGDFOFrontPanel.setPanelEnabled(true);
			}
		

		return;
	}
	
	/*
		set DataControler.
		@param clsDataControler : dataControler
	*/
	synchronized void setDataControler(RJDGDFODataControler clsDataControler){
		// The setter is synchronized but getDataControler is not.
		m_clsDataControler = clsDataControler;
	}

	/*
		get DataControler.
		@return dataControler
	*/
	RJDGDFODataControler getDataControler(){
		return m_clsDataControler;
	}

	/**************************************************************************
		private method
	*/

	/*
		init Instance.
	*/
	private void initInstance(){

		// List
		m_lstPatternFiles = new RJDGDFOGuardFileList();
		// Single selection keeps the download to one pattern per click.
		m_lstPatternFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		m_lstPatternFiles.addMouseListener(
			new MouseAdapter() {
				// A left double-click acts like pressing the button, so it takes the same
				// save-dialog path in ButtonOperator.
				public void mouseClicked(MouseEvent e) {
					int		intClickCnt	= e.getClickCount();
					if(SwingUtilities.isLeftMouseButton(e)){
						if(intClickCnt == 2){ m_btnExecDownload.doClick(); }
					}
				}
			});

		// List Selection Listener.
		final	ListSelectionModel lsModel = m_lstPatternFiles.getSelectionModel();
		// The panel itself listens, so every selection change recomputes the button's enabled
		// state.
		lsModel.addListSelectionListener(this);

		// Button Listener
		ButtonOperator	listButtonOperator = new ButtonOperator();

		// Button [Download]
		String	BTN_ID	= "STRING_BTN_DOWNLOAD";
		// The button text and color are looked up by ID, but the action command is the ID itself,
		// so ButtonOperator matches it regardless of the displayed language.
		String	strBtnCmd	= RJDGDGuidanceManager.getString(BTN_ID);
		Color	colText		= RJDGDGuidanceManager.getColor(BTN_ID);
		m_btnExecDownload = new RJDGDBaseButton(strBtnCmd);
		m_btnExecDownload.setActionCommand(BTN_ID);
		m_btnExecDownload.setForeground(colText);
		m_btnExecDownload.addActionListener(listButtonOperator);

		// Button Enable Adjust
		javax.swing.SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					ListSelectionEvent	e		= new ListSelectionEvent(lsModel, 0, 0, false);
					RJDGDFODownloadPanel.this.valueChanged(e);
				}
			}
		);
	}
	
	/*
		build Layout.
	*/
	private void buildLayout(){

		// Layout: a title label above a scrollable list in the center, and the download button at
		// the bottom of a column on the east side.
		String					strLabel;
		RJDGDFieldTitleLabel	lblTitle;
		RJDGDInputAreaPanel	pnlFile;
		RJDGDBaseScrollPane		sclFiles;
		RJDGDInsetsPanel		pnlButton;
		RJDGDBasePanel			pnlCenter;

		// List
		String	LIST_ID	= "STRING_TNN_KEYPATTERN";
		strLabel		= RJDGDGuidanceManager.getString(LIST_ID);
		lblTitle		= new RJDGDFieldTitleLabel(strLabel);
		sclFiles		= new RJDGDBaseScrollPane(m_lstPatternFiles);
		String	LBA_ID	= "COLOR_BACK_LABEL";
		pnlFile			= new RJDGDInputAreaPanel();
		pnlFile.setBackground(RJDGDGuidanceManager.getColor(LBA_ID));
		pnlFile.setOpaque(true);
		pnlFile.setLayout(new RJDGDBorderLayout());
		pnlFile.add(sclFiles, BorderLayout.CENTER);

		pnlCenter		= new RJDGDBasePanel();
		pnlCenter.setLayout(new RJDGDBorderLayout());
		pnlCenter.add(lblTitle, BorderLayout.NORTH);
		pnlCenter.add(pnlFile, BorderLayout.CENTER);

		// Button Download
		pnlButton		= new RJDGDInsetsPanel();
		pnlButton.setLayout(new RJDGDBorderLayout());
		pnlButton.add(m_btnExecDownload, BorderLayout.SOUTH);

		// this Parameter.
		String	PNL_ID	= "COLOR_BACK_PANEL";
		this.setLayout(new RJDGDBorderLayout());
		// Preferred size of 400x200 is what pack() uses when the panel is a frame's only content.
		this.setPreferredSize(new Dimension(400, 200)); 
		this.setBackground(RJDGDGuidanceManager.getColor(PNL_ID));
		this.setOpaque(true);

		this.add(pnlCenter, BorderLayout.CENTER);
		this.add(pnlButton, BorderLayout.EAST);
		
	}

	/**************************************************************************
		interface method
	*/

	/*
		ListSelectionListener -> valueChanged
	*/
	public void valueChanged(ListSelectionEvent e){

		// empty select, disabled button.
		int[] intSelected = m_lstPatternFiles.getSelectedIndices();
		// Uses the list's current indices rather than the event, so the synthetic events built in
		// setEnabled and initInstance work the same as real ones.
		if(intSelected == null || intSelected.length <= 0) {
			m_btnExecDownload.setEnabled(false);
		}else{
			m_btnExecDownload.setEnabled(true);
		}

	}

	/**************************************************************************
		inner class
	*/

	/*
		GuardFile(*.gad) Writer
		DGDgetGuardFile -> *.gad file
	*/
	class GuardFileWriter {
		
		/**
		 * Inner (non-static) class: write() reads the outer panel's controller for the serial
		 * number; call setOutputDirectory before write, which checks the directory again.
		 */
		private	static	final	String		CLASSNAME	= "RJDGDFODownloadPanel.GuardFileWriter";
		
		// Guard File Info
		private	DGDgetGuardFile				m_clsGuardFileInfo;
		// Out Directory
		private	File						m_fleOutputDirectory;
	
		/*
			Constructor
			@param clsGuardInfo : DGDgetGuardFile
		*/
		public GuardFileWriter(DGDgetGuardFile clsGuardInfo){
	
			// Keeps the caller's object; the name field must already hold the target file name
			// before write.
			m_clsGuardFileInfo	= clsGuardInfo;
		
		}
	
		/*
			set Output Directory.
			@param	fleDirectory : File instance.
		*/
		public void setOutputDirectory(File fleDirectory) throws RJDGDException {
	
			// Directory Check
			this.downloadDirectoryCheck(fleDirectory);
	
			m_fleOutputDirectory = fleDirectory;
	
		}
	
		/*
			write File Contents
		*/
		public synchronized void write() throws RJDGDException {
			
			// Set Name
			String strFileName = m_clsGuardFileInfo.name;
	
			// Valid Directory
			this.downloadDirectoryCheck(m_fleOutputDirectory);
	
			// Create File
			final	File		deleteFile = new File(m_fleOutputDirectory, strFileName);
			
			// Write *.gad File
			DataOutputStream	clsOutputStream = null;
			
			try{

				// New FileOutputStream Exception
				try{
					// FileNotFoundException, e.g. from an unwritable location, becomes
					// RJDGDException so the outer catch deletes the file and rethrows.
					clsOutputStream = new DataOutputStream(new FileOutputStream(deleteFile));
				}catch(FileNotFoundException fe){
					fe.printStackTrace(System.err);
					throw new RJDGDException(
							9211, 6526);
				}
				
				int		intSerialNum = 0;
				try {
					// A failure to read subsystem info is rethrown as is, so it also reaches the
					// cleanup in the outer catch.
					intSerialNum = RJDGDFODownloadPanel.this.m_clsDataControler.getSubsystemInfo().nDKCSerialNumber;
				}catch(RJDGDException e) {
					throw e;
				}
				// DKC serial number, little endian, padded to 16 bytes
				byte	bytSeq [] = new byte[16];
				// Low byte first: a serial of 0x12345678 gives bytes 78 56 34 12, and bytes 4 to
				// 15 stay zero, so the header is always 16 bytes.
				bytSeq[0] = (byte)(((intSerialNum & 0x000000ff) >>> 0) & 0xff);
				bytSeq[1] = (byte)(((intSerialNum & 0x0000ff00) >>> 8) & 0xff);
				bytSeq[2] = (byte)(((intSerialNum & 0x00ff0000) >>> 16) & 0xff);
				bytSeq[3] = (byte)(((intSerialNum & 0xff000000) >>> 24) & 0xff);
				// ファイル出力
				try{
					clsOutputStream.write(bytSeq);
					// After the header, each guard[ii][jj] entry is written in order, all LDEVs of
					// CU 0 first, then CU 1, and so on.
					for(int ii=0; ii<RJDGDDefine.MAX_CU; ii++){
						for(int jj=0; jj<RJDGDDefine.MAX_LDEV; jj++){
							clsOutputStream.write(m_clsGuardFileInfo.guard[ii][jj]);
						}
					}
				}catch(IOException ie){
					ie.printStackTrace(System.err);
					throw new RJDGDException(
							9211, 6527);
				}
				
			}catch(RJDGDException rde){
				// Exception
				SwingUtilities.invokeLater(
					new Runnable() {
						public void run() {
							try{
								boolean delIf = deleteFile.delete();
								System.out.println(deleteFile.getName() +" : delete ["+ delIf +"]");
							}catch(Exception eee){
								// nothing.
							}
						}
					}
				);
				throw rde;
			}finally{
				// The stream is null if opening failed; errors from close are ignored.
				if(clsOutputStream != null){
					try{
						clsOutputStream.close();
					}catch(Exception eee){ }
				}
			}

		}
	
		/*
			finalize method
		*/
		protected void finalize() throws Throwable {
	
			m_fleOutputDirectory = null;
			m_clsGuardFileInfo = null;
			
			super.finalize();
	
		}
		
		/*
			download directory can use?
			@param fleDirectory : File instance.
		*/
		protected void downloadDirectoryCheck(File fleDirectory)
				throws RJDGDException{
			
			// Null or not an existing directory: log the name and throw, which stops
			// setOutputDirectory or write before any file is created.
			if(fleDirectory == null || !fleDirectory.isDirectory()){
				RJDGDLogManager.putLog(
														RJDGDLogManager.LEVEL_NORMAL
													,	this.getClass().getName() +":"+ this.CLASSNAME
													,	"["+ (fleDirectory == null ? null : fleDirectory.getName()) +"]"
				);
				throw new RJDGDException(
						9211, 6525);
			}
			
		}
	
	}

	/**************************************************************************
		inner class : button operator
	*/

	/*
		ButtonOperator.
	*/
	class ButtonOperator implements ActionListener {

		private	static	final	String		CLASSNAME	= "RJDGDFODownloadPanel.ButtonOperator";
		
		/*
			Constructor.
		*/
		private ButtonOperator(){
			
		}

		/*
			do Action Listener.
		*/
		public void actionPerformed(ActionEvent e){
			
			// Log prefix built the same way as the outer class's, with this class's constant.
			String				strLogPrefix = this.getClass().getName() +":"+ this.CLASSNAME;
			String				strActionCommand = e.getActionCommand();

			RJDGDLogManager.putLog(
										RJDGDLogManager.LEVEL_NORMAL
									,	strLogPrefix
									,	"on click button ["+ strActionCommand +"]"
			);
			// A null or empty command is ignored; only the download button's ID is handled.
			if(strActionCommand == null || strActionCommand.equals("")){
				return;
			}else if(strActionCommand.equals("STRING_BTN_DOWNLOAD")){

				// Key : Download Direcotry
				String			DIR_KEY		= "STRING_DTL_DOWNLOADDIR";
				File			fleDirectory = null;
				// The directory stored after the last successful download is used, or the home
				// directory if none is stored or it is blank.
				String			strDirectory = RJDGDFODownloadPanel.this.getDataControler().getProperty(RJDGDFOProperties.DOWNLOAD_DIRECTORY);
				if(strDirectory == null || strDirectory.trim().equals("")){
					strDirectory		= System.getProperty("user.home") +"/ ";
				}
				fleDirectory = new File(strDirectory);
				
				String			fleName = null;
				
				// Get Pattern Name
				Object[] objValues = m_lstPatternFiles.getSelectedValues();
				if(objValues == null || objValues.length < 1){
					return;
				}else{
					fleName = objValues[0].toString();
				}
				// The bare pattern name preselects the file name in the dialog's start directory.
				File			fleDltFile = new File(fleName);
				
				// JFileChooser
				JFileChooser	cls_fleChooser = new JFileChooser(fleDirectory);
				cls_fleChooser.setSelectedFile(fleDltFile);
				cls_fleChooser.setDialogTitle(RJDGDGuidanceManager.getString(DIR_KEY));
				cls_fleChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				cls_fleChooser.setFileFilter(new RJDGDFOGuardFileFilter());
				cls_fleChooser.setAcceptAllFileFilterUsed(false);
				// Cancelling the dialog ends the action without any download.
				if(cls_fleChooser.showSaveDialog((Component)e.getSource()) != JFileChooser.APPROVE_OPTION){
					return;
				}
				// Check Ext
				final	File	selectedFile;
				File	approvedFile = cls_fleChooser.getSelectedFile();
				String	strApprovedFileName = approvedFile.getName().trim();
				// The guard file extension is appended when missing, so the file name "p1" becomes
				// "p1" plus the extension in the same folder.
				if(!strApprovedFileName.endsWith(RJDGDDefine.GUARD_FILE_EXTENSION)){
					strApprovedFileName += RJDGDDefine.GUARD_FILE_EXTENSION;
					selectedFile = new File(approvedFile.getParentFile(), strApprovedFileName);
				}else{
					selectedFile = approvedFile;
				}
				
				// Approved
				RJDGDLogManager.putLog(
										RJDGDLogManager.LEVEL_NORMAL
									,	strLogPrefix
									,	"Approved. ["+ selectedFile +"]"
				);

				// Download GuardFile
				new Thread(){
					// Runs on a new thread, so the action listener returns at once while
					// downloadGuardFile shows progress and dialogs.
					public void run(){
						RJDGDFODownloadPanel.this.downloadGuardFile(selectedFile);
					}
				}.start();
				

			}
			
		}
		
	}
}

/*
 * A Swing dialog panel that asks for a filename of at most 16 characters and enables its OK button
 * only while the typed text passes a check. Each edit to the field's document runs
 * doInputCheck(null). The check rejects blank text, text over 16 characters, the DKC guard
 * pattern's name, and any name in the guard list read once at construction, comparing trimmed
 * lowercase strings. Pressing OK sets the edit status to apply, and a failed check sets it to
 * input error. Callers read getEditStatus and getFilename, and the nested key adapter turns
 * Ctrl+Enter and Escape into clicks on OK and Cancel.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class RJDGDInputFilenamePanel extends RJDGDBaseDialogPanel
{
	//
	// Field
	//
	private static final String CLASSNAME = "RJDGDInputFilenamePanel" ;

	/**
	 * initInstance passes 16 to setStringLimit, the same bound that doInputCheck enforces on the
	 * trimmed text.
	 */
	private RJDGDFilenameField		m_fldFilename ;

	private RJDGDBaseButton			m_btnSettingOk ;
	private RJDGDBaseButton			m_btnSettingCancel ;
	/**
	 * Written by the OK action listener and by doInputCheck, and read through getEditStatus; it
	 * starts as EDITSTATUS_DESTROY.
	 */
	private volatile int				m_iEditStatus ;

	/**
	 * Starts as an empty array, so when no data control exists the duplicate loop in doInputCheck
	 * runs zero times.
	 */
	private String[] m_sarFilenames = new String[ 0 ] ;

	//
	// Method
	//
	public static void main( String[] args )
	{
		throw new UnsupportedOperationException() ;
	}

	public RJDGDInputFilenamePanel( )
	{
		super( ) ;

		initInstance( ) ;

		return ;
	}

	public void setFilename( String filename )
	{
		m_fldFilename.setText( filename ) ;
		return ;
	}

	public String getFilename( )
	{
		// Returns the text trimmed but with its case kept, while doInputCheck compares a
		// lowercased copy.
		return m_fldFilename.getText( ).trim( ) ;
	}

	/**
	 * Holds Cancel first, then OK.
	 */
	public JButton[] getClosableButtons( )
	{
		JButton[] btarray =
			new JButton[]	{
								m_btnSettingCancel,
								m_btnSettingOk,
							} ;

		return btarray ;
	}

	/**
	 * The argument is cast to JButton, so it must be null or a button. Null means a typing check,
	 * and the OK command means a full check; any other button, such as Cancel, passes unchecked.
	 * For example, with guard list ["Guard1"], typing " guard1 " gives sub "guard1", which
	 * matches, so the check returns false and the status becomes EDITSTATUS_INPUTERROR.
	 */
	public boolean doInputCheck( Object obj )
	{
		String cmd = null ;
		boolean ok_flag = false ;
		JButton safe = (JButton) obj ;
		if ( safe != null )
			cmd = safe.getActionCommand( ) ;

		RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, getClass( ).getName( )+":"+CLASSNAME, "doInputCheck('"+cmd+"')" ) ;

		if (		( safe == null )
			||	( ( cmd != null ) && ( cmd.equals( "STRING_BTN_OK" ) ) ) )
		{
			// Length is measured after trimming, so "  abc  " counts as 3 characters and passes.
			String sub = m_fldFilename.getText( ).toLowerCase( ).trim( ) ;
			if (		(		( sub != null )
						&&	( ! sub.trim( ).equals( "" ) )
						&&	( sub.trim( ).length( ) <= 16 ) )
				)
			{
				// With no data control, both the guard-pattern comparison and the duplicate loop
				// are skipped, and any nonblank name of up to 16 characters passes.
				RJDGDDataControl control = RJDGDDataManager.getDGDControler( ) ;
				// The name of the DKC guard pattern must not be reused
				if (		( control == null )
					||	( ! sub.equals( control.getGuardPatternOfDkc( ).getName( ).toLowerCase( ).trim( ) ) ) )
				{
					ok_flag = true ;
					for( int i = 0 ; i < m_sarFilenames.length ; i ++ )
					{
						String str = m_sarFilenames[i].toLowerCase( ).trim( ) ;
						if ( sub.equals( str ) )
						{
							ok_flag = false ;
							break ;
						}
					}
				}
			}
		}
		else
		{
			// Non-OK buttons, like Cancel, always pass so the dialog can close whatever the field
			// holds.
			ok_flag = true ;
		}

		if ( ok_flag == false )
		{
			// Only failures change the status here; a passing check leaves EDITSTATUS_DESTROY or
			// EDITSTATUS_APPLY as it was.
			m_iEditStatus = EDITSTATUS_INPUTERROR ;
		}

		return ok_flag ;
	}

	public int getEditStatus( )
	{
		return m_iEditStatus ;
	}

	/**
	 * Drops the references to the buttons, the field and the name list, logs, then hands off to
	 * the superclass finalizer.
	 */
	protected void finalize( ) throws Throwable
	{
		//
		// Field
		//
		m_sarFilenames = null ;

		m_btnSettingCancel = null ;
		m_btnSettingOk = null ;
		m_fldFilename = null ;

		//
		// Method
		//
		RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, getClass( ).getName( )+":"+CLASSNAME, "++++++++++++++++    finalize( )    ++++++++++++++++" ) ;

		super.finalize( ) ;

		return ;
	}

	protected KeyListener getDefaultCommonKeyListener( )
	{
		return new InputFilenamePanelCommonKeyAdapter( this ) ;
	}

	/**
	 * Puts the title above the label and field row at the top, and the OK and Cancel buttons at
	 * the bottom right.
	 */
	protected void buildLayout( )
	{
		//
		// タイトル部作成
		//
		String str_key = "STRING_DPT_INPUTFILENAME" ;
		String strTitle = RJDGDGuidanceManager.getString( str_key ) ;
		Color col_title = RJDGDGuidanceManager.getColor( str_key ) ;
		RJDGDBaseTitlePanel title_panel = new RJDGDBaseTitlePanel( strTitle ) ;
		title_panel.setForeground( col_title ) ;

		//
		// FIELD部作成
		//
		str_key = "STRING_TTL_INPUTFILENAME" ;
		Color col_text = RJDGDGuidanceManager.getColor( str_key ) ;
		RJDGDFieldTitleLabel title_label = new RJDGDFieldTitleLabel( ) ;
		title_label.setText( RJDGDGuidanceManager.getString( str_key ) ) ;
		title_label.setForeground( col_text ) ;

		Color col_back = RJDGDGuidanceManager.getColor( "COLOR_BACK_LABEL" ) ;
		RJDGDInputAreaPanel input_panel = new RJDGDInputAreaPanel( ) ;
		input_panel.setOpaque( true ) ;
		input_panel.setLayout( new RJDGDBorderLayout( ) ) ;
		input_panel.setBackground( col_back ) ;
		input_panel.add( m_fldFilename, BorderLayout.CENTER ) ;

		RJDGDBasePanel field_panel = new RJDGDBasePanel( ) ;
		field_panel.setLayout( new RJDGDBorderLayout( ) ) ;
		field_panel.add( title_label, BorderLayout.WEST ) ;
		field_panel.add( input_panel, BorderLayout.CENTER ) ;

		RJDGDBasePanel move_panel = new RJDGDBasePanel( ) ;
		move_panel.setLayout( new RJDGDBorderLayout( ) ) ;
		move_panel.add( title_panel, BorderLayout.NORTH ) ;
		move_panel.add( field_panel, BorderLayout.CENTER ) ;

		RJDGDBasePanel button_panel = new RJDGDBasePanel( ) ;
		button_panel.setLayout( new RJDGDBorderLayout( ) ) ;
		button_panel.add( m_btnSettingOk, BorderLayout.WEST ) ;
		button_panel.add( m_btnSettingCancel, BorderLayout.EAST ) ;

		RJDGDInsetsPanel inset_panel = new RJDGDInsetsPanel( ) ;
		inset_panel.setLayout( new RJDGDBorderLayout( ) ) ;
		inset_panel.add( button_panel, BorderLayout.EAST ) ;

		//
		// タイトル部・FIELD部・命令部を繋げる
		//
		setLayout( new RJDGDBorderLayout( ) ) ;
		add( move_panel, BorderLayout.NORTH ) ;
		add( inset_panel, BorderLayout.SOUTH ) ;

		// Focus is requested only after the field has been added to the panel tree.
		m_fldFilename.requestFocus( ) ;

		return ;
	}

	private void initInstance( )
	{
		//
		// Field 設定
		//
		m_iEditStatus = EDITSTATUS_DESTROY ;

		// The guard name list is copied once here, so names added later are not checked against.
		RJDGDDataControl control = RJDGDDataManager.getDGDControler( ) ;
		if ( control != null )
		{
			m_sarFilenames = control.getGuardNameList( ) ;
		}

		m_fldFilename = new RJDGDFilenameField( ) ;
		m_fldFilename.setStringLimit( 16 ) ;
		Document doc = m_fldFilename.getDocument( ) ;
		doc.addDocumentListener( new DocumentListener( )
		{
			public void insertUpdate( final DocumentEvent e )
			{
				onChangeFilenameField( e ) ;
				return ;
			}
			public void removeUpdate( final DocumentEvent e )
			{
				onChangeFilenameField( e ) ;
				return ;
			}
			public void changedUpdate( final DocumentEvent e )
			{
				onChangeFilenameField( e ) ;
				return ;
			}
		} ) ;

		String str_key = "STRING_BTN_OK" ;
		String str_btn = RJDGDGuidanceManager.getString( str_key ) ;
		Color col_btn = RJDGDGuidanceManager.getColor( str_key ) ;
		m_btnSettingOk = new RJDGDBaseButton( str_btn ) ;
		m_btnSettingOk.setForeground( col_btn ) ;
		m_btnSettingOk.setActionCommand( str_key ) ;
		// OK starts disabled and is enabled only by onChangeFilenameField, so an untouched empty
		// field cannot be confirmed.
		m_btnSettingOk.setEnabled( false ) ;
		m_btnSettingOk.addActionListener( new ActionListener( )
		{
			public void actionPerformed( ActionEvent ae )
			{
				// EDITSTATUS_APPLY marks an accepted OK press; getEditStatus reports
				// EDITSTATUS_DESTROY before any action and EDITSTATUS_INPUTERROR after a failed check.
				m_iEditStatus = EDITSTATUS_APPLY ;
				return ;
			}
		} ) ;

		str_key = "STRING_BTN_CANCEL" ;
		str_btn = RJDGDGuidanceManager.getString( str_key ) ;
		col_btn = RJDGDGuidanceManager.getColor( str_key ) ;
		m_btnSettingCancel = new RJDGDBaseButton( str_btn ) ;
		m_btnSettingCancel.setForeground( col_btn ) ;
		m_btnSettingCancel.setActionCommand( str_key ) ;

		// Fixes the preferred and minimum size at 350 by 98 pixels.
		this.setBackground( RJDGDGuidanceManager.getColor( "COLOR_BACK_PANEL" ) ) ;
		this.setOpaque( true ) ;
		this.setPreferredSize( new Dimension( 350, 98 ) ) ;
		this.setMinimumSize( new Dimension( 350, 98 ) ) ;

		return ;
	}

	/**
	 * Runs on every insert, remove or attribute change, holding the document's lock while it
	 * checks. An invalid edit leaves the status at EDITSTATUS_INPUTERROR, and a later valid edit
	 * does not reset it, so only an OK press moves it to apply.
	 */
	protected void onChangeFilenameField( final DocumentEvent e )
	{
		synchronized( e.getDocument( ) )
		{
			boolean ok_flag = doInputCheck( null ) ;
			if ( ok_flag )
				m_btnSettingOk.setEnabled( true ) ;
			else
				m_btnSettingOk.setEnabled( false ) ;
		}

		return ;
	}


	protected static class InputFilenamePanelCommonKeyAdapter
		extends RJDGDDefaultCommonKeyAdapter
	{
		private static final String CLASSNAME = "RJDGDInputFilenamePanel.InputFilenamePanelCommonKeyAdapter" ;

		private final RJDGDInputFilenamePanel panel ;

		protected InputFilenamePanelCommonKeyAdapter( RJDGDInputFilenamePanel obj )
		{
			panel = obj ;
			return ;
		}

		/**
		 * The superclass handling runs first, and this method then adds the two shortcuts.
		 */
		public void processCommonKeyEvent( KeyEvent ke )
		{
			int code = ke.getKeyCode( ) ;
			char ch = ke.getKeyChar( ) ;
			int md = ke.getModifiers( ) ;
			Object src = ke.getSource( ) ;

			super.processCommonKeyEvent( ke ) ;

			// The Control bit is tested alone, so Ctrl+Shift+Enter also triggers OK; doClick goes
			// through the button, so its enabled state still applies.
			if (		( ( md & KeyEvent.CTRL_MASK ) > 0 )
				&&	( code == KeyEvent.VK_ENTER ) )
			{
				panel.m_btnSettingOk.doClick( ) ;
				// Consuming the event stops later listeners from acting on the same key.
				ke.consume( ) ;
			}
			else if ( code == KeyEvent.VK_ESCAPE )
			{
				panel.m_btnSettingCancel.doClick( ) ;
				ke.consume( ) ;
			}
			return ;
		}
	}
}

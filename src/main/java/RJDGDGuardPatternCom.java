import java.util.List;

import sanproject.server.data.DGDsetGuardFile;
import sanproject.server.data.DGDsetLdevGuard;
import sanproject.server.data.DGDsetVtocArea;

/**
 * It is list that has base class of a guard pattern including a vtoc. <br>
 */
public abstract class RJDGDGuardPatternCom implements RJDGDGuardPattern,
		Comparable {
	/* debug info */
	final String _logName = getClass().getName();

	/* maximum value of CU */
	static final int MAX_CU = 32;

	/* maximum value of LDEV */
	static final int MAX_LDEV = 256;

	/* Guard not applicable */
	public static final byte GUARD_INHIBIT = (byte) 0x00;

	/* Read/Write */
	public static final byte GUARD_RW = (byte) 0x80;

	/* Read only */
	public static final byte GUARD_RO = (byte) 0x82;

	/* Protect object */
	public static final byte GUARD_PROTECT = (byte) 0x81;

	/* Read */
	public static final byte FILE_READ = (byte) 0x00;

	/* Write */
	public static final byte FILE_WRITE = (byte) 0x10;

	/* Delete */
	public static final byte FILE_DELETE = (byte) 0x20;

	/* Default Guard Pattern ( Entire LDEV are INHIBIT ). */
	public static byte _defaultGuard[][] = new byte[ MAX_CU ][ MAX_LDEV ];

	// flags that manage a status. _flgCopy , _flgRename or ,_flgDelete.
	boolean _flgCopy = false;

	boolean _flgRename = false;

	boolean _flgDelete = false;

	boolean _flgAttribute = false;

	boolean _flgVtoc = false;

	RJDGDDataControl _dctl = null;

	// current pattern name.
	String _name = null;

	// former pattern name.
	String _oldName = null;

	// guard information.
	byte _guard[][] = _defaultGuard;

	boolean _flgGuardModify[][] = new boolean[ MAX_CU ][ MAX_LDEV ];

	/*
	 * set up the guard pattern information with default pattern.
	 */
	static {
		for ( int i = 0; i < MAX_CU; i++ ) {
			for ( int j = 0; j < MAX_LDEV; j++ ) {
				_defaultGuard[ i ][ j ] = GUARD_INHIBIT;
			}
		}
	}

	/**
	 * The constructor which creates an instance that brings name.
	 * 
	 * @param dctl data controller
	 * @param name Guard pattern name.
	 * @exception NullPointerException if instance argument does not exist.
	 */
	public RJDGDGuardPatternCom( RJDGDDataControl dctl, String name )
			throws NullPointerException, RJDGDException {
		if ( dctl == null ) {
			throw new NullPointerException( "dctl is null" );
		}
		if ( name == null ) {
			throw new NullPointerException( "name is null" );
		}
		_dctl = dctl;
		_name = name;
		// _oldName keeps the name given at construction and rename never changes it. A FILE_DELETE
		// record uses it, so the file is removed under its former name.
		_oldName = name;
	}

	// ///////////////////////////////////// //
	// Method which operates a data in a instance. //
	// ///////////////////////////////////// //

	/**
	 * Initialize guard pattern.
	 */
	public void newGuardPattern() {
		// This gives the pattern its own arrays, so later writes never reach the shared
		// _defaultGuard, and isUnload turns false. All per-LDEV modify flags are reset as well.
		_guard = new byte[ MAX_CU ][ MAX_LDEV ];
		_flgGuardModify = new boolean[ MAX_CU ][ MAX_LDEV ];
	}

	/**
	 * Initialize LDEV Guard status.
	 * 
	 * @param cu number
	 * @param ldev number
	 * @param status New LDEV guard status.
	 * @return If set up successful that return value true.
	 * @exception ArrayIndexOutOfBoundsException when ldev argument is illegal.
	 */
	public boolean initGuardStatus( int cu, int ldev, byte status )
			throws ArrayIndexOutOfBoundsException {
		// Unlike setGuardStatus, this accepts INHIBIT, overwrites any cell and clears the modify
		// flag, so it is meant for loading. An invalid status returns false and leaves the cell
		// unchanged.
		boolean result = false;
		if ( chkGuardStatus( status ) ) {
			_guard[ cu ][ ldev ] = status;
			_flgGuardModify[ cu ][ ldev ] = false;
			result = true;
		}
		return result;
	}

	/**
	 * copy guard pattern.
	 */
	public void copyGuardStatus( byte status[][] ) {
		// The fresh array is made first so the copy never writes into the source or the shared
		// default. status must be at least MAX_CU by MAX_LDEV. Values are taken without
		// chkGuardStatus, and every cell is marked modified.
		newGuardPattern();
		_flgCopy = true;
		_flgAttribute = true;
		for ( int i = 0; i < MAX_CU; i++ ) {
			for ( int j = 0; j < MAX_LDEV; j++ ) {
				_guard[ i ][ j ] = status[ i ][ j ];
				_flgGuardModify[ i ][ j ] = true;
			}
		}
	}

	/**
	 * Mark this pattern as deleted when it can be deleted.
	 */
	public void delete() {
		if ( canDelete() ) {
			_flgDelete = true;
		}
	}

	/**
	 * Get pattern name.
	 * 
	 * @return pattern name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Return character string to express present object. <br>
	 * 
	 * @return Character string.
	 */
	public String toString() {
		return _name;
	}

	/**
	 * Rename guard pattern.<br>
	 * 
	 * @param str new name
	 * @return true - success, false - A name is duplicate.
	 */
	public boolean rename( String str ) {
		// A null name is treated as an empty string. The name is refused if it equals any listed
		// name, case-sensitively, which includes this pattern's own name when the list holds it.
		boolean result = true;
		if ( str == null ) {
			str = new String();
		}
		String names[] = _dctl.getGuardNameList();
		for ( int i = 0; i < names.length; i++ ) {
			if ( str.equals( names[ i ] ) ) {
				result = false;
				break;
			}
		}
		if ( result ) {
			_name = str;
			_flgRename = true;
		}
		return result;
	}

	/**
	 * Get LDEV Guard status.
	 * 
	 * @param cu number
	 * @param ldev number
	 * @return guard status (GUARD_INHIBIT, GUARD_RW, GUARD_RO or
	 *         GUARD_PROTECT)
	 * @exception ArrayIndexOutOfBoundsException When ldev argument is illegal.
	 */
	public byte getGuardStatus( int cu, int ldev )
			throws ArrayIndexOutOfBoundsException {
		return _guard[ cu ][ ldev ];
	}

	/**
	 * Set LDEV Guard status. <br>
	 * INHIBIT can neither be set nor be changed. <br>
	 * 
	 * @param cu number(0x00-0x1f)
	 * @param ldev number(0x00-0xff)
	 * @param status New LDEV guard status that want to set.
	 * @return If set up successful that return value true.
	 * @exception ArrayIndexOutOfBoundsException When ldev argument is illegal.
	 */
	public boolean setGuardStatus( int cu, int ldev, byte status )
			throws ArrayIndexOutOfBoundsException {
		// This returns true only on a real change. An INHIBIT cell can never be changed, and
		// nothing can be set to INHIBIT. For example, RW set to RO returns true; RW set to RW, or
		// INHIBIT set to RW, returns false.
		boolean result = false;
		if ( chkGuardStatus( status ) ) {
			if ( status == GUARD_INHIBIT ) {
				// do nothing.
			} else if ( _guard[ cu ][ ldev ] != GUARD_INHIBIT ) {
				if ( _guard[ cu ][ ldev ] != status ) {
					_guard[ cu ][ ldev ] = status;
					_flgGuardModify[ cu ][ ldev ] = true;
					_flgAttribute = true;
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Guard status is checked and a parameter is returned. <br>
	 * 
	 * @param status guard status
	 * @return If effective information as a guard that return value true.
	 */
	public static boolean chkGuardStatus( byte status ) {
		// Any other byte, such as 0x83, is rejected.
		return ( status == GUARD_RW || status == GUARD_RO
				|| status == GUARD_PROTECT || status == GUARD_INHIBIT );
	}

	/**
	 * Set vtoc. <br>
	 * 
	 * @param vtoc VTOC area.
	 */
	public void setVtocArea( RJDGDVtocArea vtoc ) {
		// The flag is only ever set here and never cleared.
		if ( vtoc.isModify() ) {
			_flgVtoc = true;
		}
	}

	/**
	 * Get setup information of VTOC. <br>
	 * 
	 * @return VTOC information.
	 */
	public abstract DGDsetVtocArea[] getDGDsetVtocArea();

	/**
	 * Get setup guard information. <br>
	 * 
	 * @return LDEV Guard information.
	 */
	public DGDsetLdevGuard getDGDsetLdevGuard() {
		DGDsetLdevGuard ldevGuard = new DGDsetLdevGuard();
		// The loop bounds come from DGDsetLdevGuard's own arrays. If they exceed MAX_CU by
		// MAX_LDEV, reading _guard throws. Every cell's error is preset to -1.
		int maxCu = ldevGuard.guard.length;
		for ( int i = 0; i < maxCu; i++ ) {
			for ( int j = 0; j < ldevGuard.guard[ i ].length; j++ ) {
				ldevGuard.guard[ i ][ j ] = _guard[ i ][ j ];
				ldevGuard.error[ i ][ j ] = -1;
			}
		}
		return ldevGuard;
	}

	/**
	 * Get guard information for setup file. <br>
	 * 
	 * @return LDEV Guard information.
	 */
	public DGDsetGuardFile getDGDsetGuardFile( byte ope ) {
		DGDsetGuardFile gf = new DGDsetGuardFile();
		int maxCu = gf.guard.length;
		for ( int i = 0; i < maxCu; i++ ) {
			for ( int j = 0; j < gf.guard[ i ].length; j++ ) {
				gf.guard[ i ][ j ] = _guard[ i ][ j ];
			}
		}
		gf.name = ( ope == FILE_DELETE ? _oldName : _name );
		gf.error = -1;
		gf.operation = ope;
		return gf;
	}

	/**
	 * Get the list of data for setup including modification information. <br>
	 * 
	 * @return list
	 */
	public abstract List getSetupData();

	/**
	 * Check possibility of operating setup.
	 */
	public boolean canSetup() {
		// Setup is allowed when the controller accepts a new entry or this is already the entered
		// pattern, and only if the pattern is loaded and not deleted. The non-short-circuit
		// operators evaluate every call.
		return ( _dctl.canEnterSetupToDkc() | isSetupToDkc() )
				& !isUnload() & !isDelete();
	}

	/**
	 * Check possibility of operating copy.
	 */
	public boolean canCopy() {
		// Copy is allowed only while fewer than MAX_GRD_FILES (32) patterns exist.
		return _dctl.getGuardPatternSize() < RJDGDDefine.MAX_GRD_FILES & !isUnload();
	}

	/**
	 * Check possibility of operating rename.
	 */
	public boolean canRename() {
		return !isUnload() & !isDelete();
	}

	/**
	 * Check possibility of operating delete.
	 */
	public boolean canDelete() {
		// A fresh pattern can be deleted. One renamed but not copied cannot. One copied can be
		// deleted even after a rename. One entered for setup to the DKC never can.
		return ( ( !isSetupToDkc() & !isCopy() ) ? !isRename() : !isSetupToDkc() );
	}

	/**
	 * Check possibility of operating the attribute change of LDEV.
	 */
	public boolean canChgAttribute() {
		// Attribute and VTOC changes exclude each other: once either flag is set, the other
		// operation is refused.
		return !isChgVtoc() & !isUnload();
	}

	/**
	 * Check possibility of operating the VTOC change of LDEV.
	 */
	public boolean canChgVtoc() {
		return !isChgAttribute() & !isUnload();
	}

	/**
	 * verify that correspond to data of DKC or not. <br>
	 * 
	 * @return if is correspond to data of DKC that return true.
	 */
	public abstract boolean isDkc();

	/**
	 * verify that was modified this pattern or not. <br>
	 * 
	 * @return When modification exists true is returned.
	 */
	public boolean isModify() {
		return isSetupToDkc( ) | isCopy( ) | isRename( ) | isDelete( )
				| isChgAttribute() | isChgVtoc();
	}

	/**
	 * verify that was set up to DKC or not. <br>
	 * 
	 * @return Return value is a judgment result.
	 */
	public boolean isSetupToDkc() {
		boolean result = false;
		RJDGDGuardPattern guardPattern = _dctl.getSetupToDkc();
		if ( guardPattern != null ) {
			// No shown class overrides equals, so this holds only for the very instance entered in
			// the controller.
			result = guardPattern.equals( this );
		}
		return result;
	}

	/**
	 * verify that was copied this pattern or not. <br>
	 * 
	 * @return If true that was copied already.
	 */
	public boolean isCopy() {
		return _flgCopy;
	}

	/**
	 * verify that was changed name of this pattern or not. <br>
	 * 
	 * @return If true that was changed name already.
	 */
	public boolean isRename() {
		return _flgRename;
	}

	/**
	 * verify that was deleted or not. <br>
	 * 
	 * @return If true that was deleted.
	 */
	public boolean isDelete() {
		return _flgDelete;
	}

	/**
	 * verify that was changed the guard mode of LDEV or not. <br>
	 * 
	 * @return If true that was changed.
	 */
	public boolean isChgAttribute() {
		return _flgAttribute;
	}

	/**
	 * verify that was changed the VTOC of LDEV or not. <br>
	 * 
	 * @return If true that was changed.
	 */
	public boolean isChgVtoc() {
		return _flgVtoc;
	}

	/**
	 * verify that was modified Guard status of specified LDEV or not.
	 * 
	 * @param cu number
	 * @param ldev number
	 * @exception ArrayIndexOutOfBoundsException when ldev argument is illegal.
	 */
	public boolean isModifyLdev( int cu, int ldev )
			throws ArrayIndexOutOfBoundsException {
		return _flgGuardModify[ cu ][ ldev ];
	}

	/**
	 * verify that the guard information has not been loaded yet
	 * (still the default pattern).
	 * 
	 * @return Return value is a judgment result.
	 */
	public boolean isUnload() {
		// Arrays do not override equals, so this is a reference check. It is true only while
		// _guard is still the shared _defaultGuard object; a fresh all-INHIBIT array from
		// newGuardPattern counts as loaded.
		return _guard.equals( _defaultGuard );
	}

	/**
	 * Get LDEV infomation that it has in CUs which has been specified. <br>
	 * 
	 * @param cu number
	 * @return LDEV information array
	 * @exception ArrayIndexOutOfBoundsException illegal argument.
	 */
	public abstract RJDGDLdev[] getLdevs( int cu )
			throws ArrayIndexOutOfBoundsException, RJDGDException;

	/**
	 * It is ordering criteria at the time of sorting. <br>
	 * Comparison of names is performed. <br>
	 * 
	 * @return Return value is display order.
	 * @exception NullPointerException when argument is null.
	 * @exception ClassCastException when class of argument is invalid.
	 */
	public int compareTo( Object obj ) throws NullPointerException,
			ClassCastException {
		int result = -1;
		RJDGDGuardPattern gp = ( RJDGDGuardPattern ) obj;
		String str = gp.toString();
		// Sorting is by name in case-sensitive String order. For these classes, toString returns
		// the name.
		result = _name.compareTo( str );
		return result;
	}

	/**
	 * Get a clone (Guard pattern of file). <br>
	 * 
	 * @return A clone of this guard pattern.
	 */
	public abstract RJDGDGuardPattern getCopy();

}

import java.util.ArrayList;
import java.util.List;

import sanproject.client.data.RJDataCULDEV;
import sanproject.server.data.DGDgetLdevGuard;
import sanproject.server.data.DGDgetVtocArea;
import sanproject.server.data.DGDsetVtocArea;

/**
 * Guard pattern information list for MV-Server. <br>
 */
public class RJDGDGuardPatternOfDkc extends RJDGDGuardPatternCom {

	private RJDataCULDEV _ldevs = null;

	private RJDGDVtocArea _vtoc[][] = new RJDGDVtocArea[ MAX_CU ][ MAX_LDEV ];

	private boolean _flgMfVolExist = false;

	/**
	 * The constructor which creates an instance that brings name.
	 * 
	 * @param dctl data controller
	 * @exception NullPointerException If it is null for data controller.
	 */
	public RJDGDGuardPatternOfDkc( RJDGDDataControl dctl )
			throws NullPointerException, RJDGDException {
		// The pattern stays unloaded, still sharing _defaultGuard, until setupGuardStatus runs.
		super( dctl, RJDGDGuidanceManager.getString( "STRING_TNN_KEYDKC" ) );
	}

	/**
	 * The constructor which creates an instance with the guard information and
	 * vtoc information.
	 * 
	 * @param dctl data controller
	 * @param guard Guard information.
	 * @param ldevs An array of the LDEV information.
	 * @param vtoca An array of the VTOC information.
	 * @exception NullPointerException If it is null for data controller or
	 *               LDEV information.
	 * @exception RJDGDException When VTOC or guard argument is illegal.
	 */
	public RJDGDGuardPatternOfDkc( RJDGDDataControl dctl,
			DGDgetLdevGuard guard, RJDataCULDEV ldevs, DGDgetVtocArea vtoca[] )
			throws NullPointerException, RJDGDException {
		super( dctl, RJDGDGuidanceManager.getString( "STRING_TNN_KEYDKC" ) );
		if ( ldevs == null ) {
			throw new NullPointerException( "culdev is null" );
		}
		_ldevs = ldevs;
		try {
			// 8192 is 32 CUs times 256 LDEVs, so there is one entry per address.
			if ( vtoca.length != 8192 ) {
				String m = new String( "Illegal VTOC area data length ("
						+ "8192" + '!' + '=' + vtoca.length + ')' );
				throw new IllegalArgumentException( m );
			}
			// Each address may appear only once. A duplicate, an out-of-range cu or ldev, or a
			// null entry fails, and the catch below wraps it as RJDGDException 7443.
			for ( int i = 0; i < vtoca.length; i++ ) {
				int cu = vtoca[ i ].cu;
				int ldev = vtoca[ i ].ldev;
				if ( _vtoc[ cu ][ ldev ] != null ) {
					String m = new String( "Illegal address invtoc[" + i
							+ "]=[" + cu + ':' + ldev + ']' );
					throw new IllegalArgumentException( m );
				}
				// A start of 0 maps to RJDGDVtocArea.newNull() rather than to an area built from
				// the entry.
				_vtoc[ cu ][ ldev ] = ( vtoca[ i ].start == 0 ? RJDGDVtocArea
						.newNull()
						: new RJDGDVtocArea( this, vtoca[ i ] ) );
			}
		} catch ( Exception e ) {
			RJDGDLogManager.putLog( _logName, e.getMessage() );
			throw new RJDGDException( 9210, 7443, e.getMessage() );
		}
		// This runs after _ldevs is set, so LDEVs that are not MF-VOL are forced to INHIBIT.
		setupGuardStatus( guard.guard );
	}

	/**
	 * Set guard information when reconstructing data.
	 * 
	 * @param guard guard information.
	 * @exception RJDGDException When guard argument is null or illegal.
	 */
	public void setupGuardStatus( byte guard[][] ) throws RJDGDException {
		try {
			if ( guard == null ) {
				throw new NullPointerException( "guard is null" );
			}
			// The fresh array is allocated before the length checks. After a length failure, the
			// pattern holds an all-INHIBIT array and no longer counts as unloaded.
			newGuardPattern();

			if ( guard.length != MAX_CU ) {
				throw new IllegalArgumentException( "guard.length = "
						+ guard.length );
			}
			for ( int i = 0; i < MAX_CU; i++ ) {
				if ( guard[ i ].length != MAX_LDEV ) {
					throw new IllegalArgumentException( "guard[" + i
							+ "].length = " + guard[ i ].length );
				}
				for ( int j = 0; j < MAX_LDEV; j++ ) {
					if ( _ldevs != null ) {
						// This writes into the caller's array in place. Any non-MF-VOL LDEV
						// becomes INHIBIT whatever value it had.
						if ( !RJDGDLdev.isMfVol( _ldevs.getDataLDEV( i, j ) ) ) {
							// LDEV that is not MF-VOL is set up with INHIBIT.
							guard[ i ][ j ] = GUARD_INHIBIT;
						} else {
							_flgMfVolExist = true;
						}
					}
					// An invalid stored status falls back to RW instead of failing the load.
					if ( !initGuardStatus( i, j, guard[ i ][ j ] ) ) {
						initGuardStatus( i, j, GUARD_RW );
					}
				}
			}
		} catch ( Exception e ) {
			RJDGDLogManager.putLog( _logName, e.getMessage() );
			throw new RJDGDException( 9210, 7442, e.getMessage() );
		}
	}

	/**
	 * The guard pattern of DKC cannot be renamed.
	 * 
	 * @return false
	 */
	public boolean rename( String name ) {
		return false;
	}

	/**
	 * Get LDEV infomation that it has in CUs which has been specified. <br>
	 * 
	 * @param cu is LDEV Number of CU.
	 *           [Value]0x0 - 0x1f
	 * @return LDEV information array
	 * @exception ArrayIndexOutOfBoundsException
	 *               illegal argument.
	 */
	public RJDGDLdev[] getLdevs( int cu ) throws ArrayIndexOutOfBoundsException,
			RJDGDException {
		RJDGDLdev ldevs[] = new RJDGDLdev[ _guard[ cu ].length ];
		// An unloaded pattern, or one made without LDEV data, yields LDEV objects without CU/LDEV
		// data or VTOC.
		if ( isUnload() || _ldevs == null ) {
			for ( int ldev = 0; ldev < _guard[ cu ].length; ldev++ ) {
				ldevs[ ldev ] = new RJDGDLdev( cu, ldev, this );
			}
			return ldevs;
		}
		for ( int ldev = 0; ldev < _guard[ cu ].length; ldev++ ) {
			ldevs[ ldev ] = new RJDGDLdev( cu, ldev, this, _ldevs.getDataLDEV(
					cu, ldev ), _vtoc[ cu ][ ldev ] );
		}
		return ldevs;
	}

	/**
	 * Get a clone (Guard pattern of file). <br>
	 * 
	 * @return A clone of this guard pattern.
	 */
	public RJDGDGuardPattern getCopy() {
		RJDGDGuardPatternCom gp = null;
		if ( canCopy() ) {
			try {
				// A copy of the DKC pattern is always a file pattern with the same name.
				// copyGuardStatus marks it copied and modified.
				gp = new RJDGDGuardPatternOfFile( _dctl, getName() );
				gp.copyGuardStatus( _guard );
			} catch ( RJDGDException e ) {
				RJDGDLogManager.putLog( _logName, e.getMessage() );
			}
		}
		return gp;
	}

	/**
	 * Set LDEV Guard status. <br>
	 * When the status was changed, this pattern is entered for setup to DKC. <br>
	 * 
	 * @param cu number
	 * @param ldev number
	 * @param status New LDEV guard status that want to set.
	 * @return If set up successful that return value true.
	 * @exception ArrayIndexOutOfBoundsException illegal argument.
	 */
	public boolean setGuardStatus( int cu, int ldev, byte status )
			throws ArrayIndexOutOfBoundsException {
		// The pattern is entered for setup only when a cell actually changed.
		boolean result = super.setGuardStatus( cu, ldev, status );
		if ( result ) {
			_dctl.enterSetupToDkc( this );
		}
		return result;
	}

	/**
	 * Set vtoc. <br>
	 * 
	 * @param vtoc VTOC area.
	 */
	public void setVtocArea( RJDGDVtocArea vtoc ) {
		if ( vtoc.isModify() ) {
			super.setVtocArea( vtoc );
			_dctl.enterSetupToDkc( this );
		}
	}

	/**
	 * Get vtoc area information of the specified guard pattern. <br>
	 * 
	 * @return VTOC information.
	 */
	public DGDsetVtocArea[] getDGDsetVtocArea() {
		ArrayList vtocas = new ArrayList();
		for ( int cu = 0; cu < _vtoc.length; cu++ ) {
			for ( int i = 0; i < _vtoc[ cu ].length; i++ ) {
				if ( _vtoc[ cu ][ i ] != null ) {
					if ( _vtoc[ cu ][ i ].isModify() ) {
						vtocas.add( _vtoc[ cu ][ i ].getDGDsetVtocArea() );
					}
				}
			}
		}
		DGDsetVtocArea dgdVtocas[] = new DGDsetVtocArea[ vtocas.size() ];
		for ( int i = 0; i < dgdVtocas.length; i++ ) {
			dgdVtocas[ i ] = ( DGDsetVtocArea ) vtocas.get( i );
		}
		return dgdVtocas;
	}

	/**
	 * Get the list of data for setup including VTOC modification information. <br>
	 * (Only It corresponds with attribute change and vtoc setup of LDEV).
	 * 
	 * @return list
	 */
	public List getSetupData() {
		ArrayList dgds = new ArrayList();
		// The guard table is sent only if this is the entered pattern and attributes changed. The
		// VTOC array is sent only if at least one area is modified.
		if ( isSetupToDkc() & isChgAttribute() ) {
			dgds.add( getDGDsetLdevGuard() );
		}
		if ( isChgVtoc() ) {
			DGDsetVtocArea dgdVtocas[] = getDGDsetVtocArea();
			if ( dgdVtocas.length > 0 ) {
				dgds.add( dgdVtocas );
			}
		}
		return dgds;
	}

	/**
	 * operate possibility of rename. <br>
	 * 
	 * @return false
	 */
	public boolean canRename() {
		return false;
	}

	/**
	 * operate possibility of delete. <br>
	 * 
	 * @return false
	 */
	public boolean canDelete() {
		return false;
	}

	/**
	 * operate possibility of LDEV attribute change. <br>
	 * 
	 * @return if correspond to setup information of pattern already that return
	 *         true.
	 */
	public boolean canChgAttribute() {
		// LDEV attributes can change only on the pattern entered for setup.
		return super.canChgAttribute() & isSetupToDkc();
	}

	/**
	 * operate possibility of VTOC setup. <br>
	 * 
	 * @return if correspond to setup information of pattern already that return
	 *         true.
	 */
	public boolean canChgVtoc() {
		return super.canChgVtoc() & isSetupToDkc();
	}

	/**
	 * verify that was modified this pattern or not. <br>
	 * 
	 * @return When modification exists true is returned.
	 */
	public boolean isModify() {
		// Unlike the base class, being entered for setup alone does not count as a modification
		// here.
		return isCopy( ) | isRename( ) | isDelete( ) | isChgAttribute( )
				| isChgVtoc( );
	}

	/**
	 * It corresponds to data of DKC or not. always true.
	 * 
	 */
	public boolean isDkc() {
		return true;
	}

	/**
	 * Return existence of MF-VOL. <br>
	 * 
	 * @return In any CU, MF-VOL exists and is true.
	 */
	public boolean hasMfVol() {
		return _flgMfVolExist;
	}

}

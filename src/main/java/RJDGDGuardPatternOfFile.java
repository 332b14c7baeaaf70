import java.util.ArrayList;
import java.util.List;

import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDsetVtocArea;

/**
 * Guard pattern information list for GDG. <br>
 */
public class RJDGDGuardPatternOfFile extends RJDGDGuardPatternCom {

	/* status of the file */
	private boolean _flgInvalidFile = false;

	/**
	 * The constructor which creates an instance that brings name. <br>
	 * 
	 * @param dctl data controller
	 * @param name Guard pattern file name
	 * @exception NullPointerException If it is null by an argument.
	 */
	public RJDGDGuardPatternOfFile( RJDGDDataControl dctl, String name )
			throws RJDGDException {
		super( dctl, name );
	}

	/**
	 * The constructor which creates an instance with the guard file
	 * information.
	 * 
	 * @param dctl data controller
	 * @param gf Guard file information.
	 * @exception NullPointerException if it is null for data controller.
	 * @exception RJDGDException when guard information is illegal.
	 */
	public RJDGDGuardPatternOfFile( RJDGDDataControl dctl, DGDgetGuardFile gf )
			throws RJDGDException {
		this( dctl, gf.name );
		setupGuardStatus( gf.guard );
	}

	/**
	 * Set guard information when reconstructing data.
	 * 
	 * @param guard guard information.
	 * @exception RJDGDException when guard argument is null or illegal.
	 */
	public void setupGuardStatus( byte guard[][] ) throws RJDGDException {
		try {
			if ( guard == null ) {
				throw new NullPointerException( "guard is null" );
			}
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
					// Unlike the DKC pattern, one invalid status rejects the whole file.
					if ( !initGuardStatus( i, j, guard[ i ][ j ] ) ) {
						throw new IllegalArgumentException( "guard[" + i + "]["
								+ j + ".length = " + guard[ i ][ j ] );
					}
				}
			}
		} catch ( Exception e ) {
			// This reverts to the shared default so isUnload is true again. _flgInvalidFile stops
			// getLdevs from retrying the load.
			_flgInvalidFile = true;
			_guard = _defaultGuard;
			RJDGDLogManager.putLog( _logName, e.getMessage() );
			throw new RJDGDException( 9210, 7444, e.getMessage() );
		}
	}

	/**
	 * Get LDEV information that it has in CUs which has been specified. with
	 * Only the contents of the file.
	 * 
	 * @param cu is LDEV Number of CU.
	 *           [Value]0x0 - 0x1f
	 * @return LDEV information array
	 * @exception ArrayIndexOutOfBoundsException
	 *               illegal argument
	 */
	public RJDGDLdev[] getLdevs( int cu ) throws ArrayIndexOutOfBoundsException,
			RJDGDException {
		// The file is loaded lazily on the first getLdevs, and only once unless the load failed.
		if ( isUnload() & !_flgInvalidFile ) {
			setupGuardStatus( _dctl.getGuardFile( _name ).guard );
		}
		RJDGDLdev ldevs[] = new RJDGDLdev[ _guard[ cu ].length ];
		for ( int ldev = 0; ldev < _guard[ cu ].length; ldev++ ) {
			ldevs[ ldev ] = new RJDGDLdev( cu, ldev, this );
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
				gp = new RJDGDGuardPatternOfFile( _dctl, getName() );
				gp.copyGuardStatus( _guard );
			} catch ( RJDGDException e ) {
				RJDGDLogManager.putLog( _logName, e.getMessage() );
			}
		}
		return gp;
	}

	/**
	 * Get vtoc area information of the specified guard pattern. <br>
	 * 
	 * @return VTOC information.
	 */
	public DGDsetVtocArea[] getDGDsetVtocArea() {
		return new DGDsetVtocArea[ 0 ];
	}

	/**
	 * Get the list of data for setup including modification information. <br>
	 * (Only It corresponds to file control).
	 * 
	 * @return list
	 */
	public List getSetupData() {
		ArrayList dgds = new ArrayList();

		// Renaming A to B without copying gives a delete of A, then a write of B. The delete
		// record always comes before the write.
		if ( isDelete() | ( !isCopy() & isRename() ) ) {
			dgds.add( getDGDsetGuardFile( FILE_DELETE ) );
		}
		if ( isCopy() | isRename() | isChgAttribute() ) {
			dgds.add( getDGDsetGuardFile( FILE_WRITE ) );
		}
		// A file pattern entered for setup also sends its guard table to the DKC.
		if ( isSetupToDkc() ) {
			dgds.add( getDGDsetLdevGuard() );
		}
		return dgds;
	}

	/**
	 * Check possibility of operating the VTOC change of LDEV.
	 */
	public boolean canChgVtoc() {
		return false;
	}

	/**
	 * It corresponds to data of DKC or not. always false.
	 * 
	 */
	public boolean isDkc() {
		return false;
	}

}

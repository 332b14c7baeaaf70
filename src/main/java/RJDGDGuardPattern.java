import java.util.List;

/**
 * Guard pattern information interface that is used for display. <p>
 */
interface RJDGDGuardPattern {

	/**
	 * Get pattern name.
	 * 
	 * @return pattern name
	 */
	public String getName();

	/**
	 * Get guard pattern name.
	 * 
	 * @return pattern name
	 */
	public String toString();

	/**
	 * Rename guard pattern.<br>
	 * 
	 * @param name new name
	 * @return true - success, false - A name is duplicate.
	 */
	public boolean rename(String name);

	/**
	 * Get LDEV Guard status.
	 * 
	 * @param cu number
	 * @param ldev number
	 * @return guard status (GUARD_INHIBIT, GUARD_RW, GUARD_RO or
	 *         GUARD_PROTECT)
	 * @exception ArrayIndexOutOfBoundsException illegal argument.
	 */
	public byte getGuardStatus(int cu, int ldev) throws ArrayIndexOutOfBoundsException;

	/**
	 * Set LDEV Guard status. <br>
	 * 
	 * @param cu number
	 * @param ldev number
	 * @param status New LDEV Guard status that want to set.
	 * @return true - success.
	 * @exception ArrayIndexOutOfBoundsException illegal argument.
	 */
	public boolean setGuardStatus(int cu, int ldev, byte status)
			throws ArrayIndexOutOfBoundsException;

	/**
	 * verify that was modified Guard status of specified LDEV or not.
	 * 
	 * @param cu number
	 * @param ldev number
	 * @exception ArrayIndexOutOfBoundsException illegal argument.
	 */
	public boolean isModifyLdev(int cu, int ldev)
			throws ArrayIndexOutOfBoundsException;

	/**
	 * Get a clone (Guard pattern of file). <br>
	 * 
	 * @return A clone of this guard pattern.
	 */
	public RJDGDGuardPattern getCopy();

	/**
	 * Get LDEV infomation that it has in CUs which has been specified. <br>
	 * 
	 * @param cu number
	 * @return LDEV information array
	 * @exception ArrayIndexOutOfBoundsException illegal argument.
	 */
	public RJDGDLdev[] getLdevs(int cu) throws ArrayIndexOutOfBoundsException,
			RJDGDException;

	/**
	 * Get setup data list for MV Agent. <br>
	 * 
	 * @return setup data is objects of DGDset* classes.
	 */
	public List getSetupData();

	/**
	 * verify that can be setup to DKC. <br>
	 * 
	 * @return if true can be set up.
	 */
	public boolean canSetup();

	/**
	 * verify that can operate to copy GUARD pattern. <br>
	 * 
	 * @return if true can be operated.
	 */
	public boolean canCopy();

	/**
	 * verify that can operate to rename GUARD pattern. <br>
	 * 
	 * @return if true can be operated.
	 */
	public boolean canRename();

	/**
	 * verify that can operate to delete GUARD pattern. <br>
	 * 
	 * @return if true can be operated.
	 */
	public boolean canDelete();

	/**
	 * verify that correspond to data of DKC or not. <br>
	 * 
	 * @return if is correspond to data of DKC that return true.
	 */
	public boolean isDkc();

	/**
	 * verify that was modified this pattern or not. <br>
	 * 
	 * @return When modification exists true is returned.
	 */
	public boolean isModify();

	/**
	 * verify that was set up to DKC or not. <br>
	 * 
	 * @return If true that was set up already.
	 */
	public boolean isSetupToDkc();

	/**
	 * verify that was copied this pattern or not. <br>
	 * 
	 * @return if true that was copied already.
	 */
	public boolean isCopy();

	/**
	 * verify that name was changed this pattern or not. <br>
	 * 
	 * @return If true that was changed name already.
	 */
	public boolean isRename();

	/**
	 * verify that was deleted or not. <br>
	 * 
	 * @return If true that was deleted.
	 */
	public boolean isDelete();
}

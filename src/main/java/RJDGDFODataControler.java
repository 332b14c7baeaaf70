/*
 * The data controller that the pattern-file panels call for transfers, string properties and
 * messages. The upload panel uses uploadGuardFile, keeps the last upload folder through
 * setProperty and getProperty, and builds its completion message with getMessageObject(110, 9003).
 * The transfer methods report failure as RJDGDException.
 */
import sanproject.client.data.RJDataMsg;
import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDsetExtendedGuardFile;
import sanproject.server.data.DISKgetSubsystemInfo;

/**
 * The file operator's data controller, as its panels use it.
 */
public interface RJDGDFODataControler {
	/**
	 * @return the names of the pattern files the SVP holds, or null
	 */
	public String[] getGuardNameList();

	public DGDgetGuardFile downloadGuardFile(String strPatternName) throws RJDGDException;

	public void uploadGuardFile(DGDsetExtendedGuardFile clsPatternData) throws RJDGDException;

	public DISKgetSubsystemInfo getSubsystemInfo() throws RJDGDException;

	public String getProperty(String strKey);

	public Object setProperty(String strKey, String strNewValue);

	public RJDataMsg getMessageObject(int nMainCode, int nSubCode);
}

/*
 * Turns an image path into a Swing icon by resolving it against the code base that getCodeBase
 * supplies. The path constants are relative, so each image is looked up under that code base.
 */
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class RJDGDIconManager extends RJDGDDataManager
{
	private final static String	CLASSNAME					= "RJDGDIconManager";

	public final static String	DUMMY_ICON					= "images/LDEVGuard_Dummy.gif";
	public final static String	SELECTALL_ICON				= "images/LDEVGuard_SelectAll.gif";
	public final static String	TREE_CLOSE_ICON				= "images/LDEVGuard_RootClose.gif";
	public final static String	TREE_OPEN_ICON				= "images/LDEVGuard_RootOpen.gif";
	public final static String	PATTERN_CLOSE_ICON			= "images/LDEVGuard_FileNodeClose.gif";
	public final static String	PATTERN_OPEN_ICON			= "images/LDEVGuard_FileNodeOpen.gif";
	public final static String	PATTERN_FILE_ICON			= "images/LDEVGuard_PatternFile.gif";
	public final static String	PATTERN_FILECOPY_ICON		= "images/LDEVGuard_PatternFile_Copy.gif";
	public final static String	PATTERN_FILEDELETE_ICON		= "images/LDEVGuard_PatternFile_Delete.gif";
	public final static String	PATTERN_FILERENAME_ICON		= "images/LDEVGuard_PatternFile_Rename.gif";
	public final static String	PATTERN_SETUPDKC_ICON		= "images/LDEVGuard_PatternFile_Setup.gif";
	public final static String	LDEV_READWRITE_ICON			= "images/LDEVGuard_ReadWrite.gif";
	public final static String	LDEV_READONLY_ICON			= "images/LDEVGuard_ReadOnly.gif";
	public final static String	LDEV_PROTECT_ICON			= "images/LDEVGuard_Protect.gif";
	public final static String  LDEV_DISABLED_ICON          = "images/LDEVGuard_Disable.gif";

	public RJDGDIconManager()
	{
	}

	public static void main(String[] args)
	{
		// There is no standalone entry point here; running it throws.
		throw new UnsupportedOperationException();
	}

	/*
	 * Loads the icon relative to the code base; returns null if the URL is malformed.
	 */
	public static Icon getIcon(String strIconName)
	{
		ImageIcon objImageIcon = null;
		URL objCodeBase = null;

		objCodeBase = getCodeBase();
		try
		{
			URL objIconURL = null;

			// Follows standard relative-URL rules: if the code base does not end in a slash, its
			// last segment is replaced by the path. A null code base leaves the relative path with
			// no protocol, which throws MalformedURLException, so the method returns null.
			objIconURL = new URL(objCodeBase, strIconName);
			// ImageIcon does not throw for an image it cannot load, so a non-null result may still
			// hold no image.
			objImageIcon = new ImageIcon(objIconURL);
		}
		catch (MalformedURLException e)
		{
		}

		return objImageIcon;
	}
}

/**
 * version information class for LDEV-Guard-GUI modules. <br> <br>
 */
public class RJDGDGUIVersion {
	/* debug info */
	private static final String CLASSNAME = "RJDGDGUIVersion";

	/******************************/
	/* Current Version define */
	/******************************/
	private static final String m_strCurrentVersion = "02.01.04#00114";

	/**
	 * 
	 * print the LDEV-Guard version information for shell command.
	 * 
	 */
	public static void main(String[] args) {
		// The banner is built as one string and printed at once, so its version line always shows
		// the same constant that getGUIVersion returns.
		String s = "";

		s += "*************************************************              \n";
		s += "           LDEV Guard GUI Modules.   \n";
		s += "       ( Current Version : " + m_strCurrentVersion + " ) \n";
		s += "                                                               \n";
		s += "       author ~dev-team ( developer@host.example )             \n";
		s += "                                                               \n";
		s += "                                                               \n";
		s += "       All Right reserved,Copyright(C),                        \n";
		s += "           2002, Example Co,Ltd.                               \n";
		s += "*************************************************              \n";

		System.out.println( s );
	}

	/**
	 * 
	 * Get specified current version for modules.
	 * 
	 * @return current version
	 */
	public static String getGUIVersion() {
		// This is a fixed literal, so changing the version needs only the constant above.
		return m_strCurrentVersion;
	}
}

/*
 * Holds the product's display texts, colours and on/off settings in one static map keyed by
 * constant strings, and the static initializer fills it with built-in defaults when the class is
 * loaded. initGuidance can later swap each entry for one obtained from the base controller,
 * keeping the existing entry whenever none comes back. getWinInf, getString and getColor read
 * entries by key. The inner GuidanceOutputer writes the entries as tab-separated lines in sorted
 * key order. Because defaults are loaded at class load, initGuidance always has a full set of keys
 * to replace.
 */
import java.awt.Color;
import java.awt.SystemColor;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sanproject.client.com.RJCom;
import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataWndInf;

public class RJDGDGuidanceManager extends RJDGDDataManager
{
	private static final String		CLASSNAME						= "RJDGDGuidanceManager";

	/**
	 * Colour stored with every text and setting default, and with the tab and title foreground
	 * colour entries.
	 */
	public static final Color		DEFAULT_STRING_COLOR			= Color.black;

	// COLOR
	public static final String		COLOR_BACK_STANDARD				= "COLOR_BACK_STANDARD";
	/**
	 * Colour keys: their entries hold "*" or an empty string as text, and the colour itself is
	 * what getColor returns for them.
	 */
	public static final String		COLOR_BACK_TAB					= "COLOR_BACK_TAB";
	public static final String		COLOR_BACK_PANEL				= "COLOR_BACK_PANEL";
	public static final String		COLOR_BACK_LABEL				= "COLOR_BACK_LABEL";
	public static final String		COLOR_BACK_TITLE				= "COLOR_BACK_TITLE";
	public static final String		COLOR_BACK_STANDARDLINE			= "COLOR_BACK_STANDARDLINE";
	public static final String		COLOR_BACK_SELECTLINE			= "COLOR_BACK_SELECTLINE";
	public static final String		COLOR_BACK_NOSELECTLINE			= "COLOR_BACK_NOSELECTLINE";

	public static final String		COLOR_FORE_REVERSE				= "COLOR_FORE_REVERSE";
	public static final String		COLOR_FORE_TAB					= "COLOR_FORE_TAB";
	public static final String		COLOR_FORE_SELECTLINE			= "COLOR_FORE_SELECTLINE";
	public static final String		COLOR_FORE_NOSELECTLINE			= "COLOR_FORE_NOSELECTLINE";
	public static final String		COLOR_FORE_CHANGEDATA			= "COLOR_FORE_CHANGEDATA";
	public static final String		COLOR_FORE_ERRORDATA			= "COLOR_FORE_ERRORDATA";
	public static final String		COLOR_FORE_LABEL				= "COLOR_FORE_LABEL";
	public static final String		COLOR_FORE_TITLE				= "COLOR_FORE_TITLE";

	// STRING
	public static final String		STRING_STE_CANNOTGUARD			= "STRING_STE_CANNOTGUARD";
	/**
	 * Text keys: each constant's value is the exact key under which getString finds the text.
	 */
	public static final String		STRING_STE_READWRITE			= "STRING_STE_READWRITE";
	public static final String		STRING_STE_READONLY				= "STRING_STE_READONLY";
	public static final String		STRING_STE_PROTECT				= "STRING_STE_PROTECT";
	public static final String		STRING_STE_PROCESSING			= "STRING_STE_PROCESSING";

	public static final String		STRING_TTL_PPTABTITLE			= "STRING_TTL_PPTABTITLE";
	public static final String		STRING_TTL_PPPANELTITLE			= "STRING_TTL_PPPANELTITLE";
	public static final String		STRING_TTL_KEYTREETITLE			= "STRING_TTL_KEYTREETITLE";
	public static final String		STRING_TTL_DETAILTITLE			= "STRING_TTL_DETAILTITLE";
	public static final String		STRING_TTL_INPUTCUTITLE			= "STRING_TTL_INPUTCUTITLE";
	public static final String		STRING_TTL_INPUTFILENAME		= "STRING_TTL_INPUTFILENAME";
	public static final String		STRING_TTL_VTOCBEGIN			= "STRING_TTL_VTOCBEGIN";
	public static final String		STRING_TTL_VTOCEND				= "STRING_TTL_VTOCEND";
	public static final String		STRING_TTL_FILEPATH				= "STRING_TTL_FILEPATH";

	public static final String		STRING_DPT_INPUTFILENAME		= "STRING_DPT_INPUTFILENAME";
	public static final String		STRING_DPT_INPUTVTOC			= "STRING_DPT_INPUTVTOC";
	public static final String		STRING_DPT_SHOWERRORS			= "STRING_DPT_SHOWERRORS";
	public static final String		STRING_DPT_EXTENDEDFILE			= "STRING_DPT_EXTENDEDFILE";
	public static final String		STRING_DTL_INPUTFILENAME		= "STRING_DTL_INPUTFILENAME";
	public static final String		STRING_DTL_INPUTVTOC			= "STRING_DTL_INPUTVTOC";
	public static final String		STRING_DTL_SHOWERRORS			= "STRING_DTL_SHOWERRORS";
	public static final String		STRING_DTL_WAITDIALOG			= "STRING_DTL_WAITDIALOG";
	/**
	 * The stored key is this literal value, which is spelled differently from the constant's name,
	 * so any lookup by key text must use this spelling.
	 */
	public static final String		STRING_DTL_FILEOPERATOR			= "STIRNG_DTL_FILEOPERATOR";
	public static final String		STRING_DTL_DOWNLOADDIR			= "STRING_DTL_DOWNLOADDIR";
	public static final String		STRING_DTL_UPLOADFILE			= "STRING_DTL_UPLOADFILE";

	public static final String		STRING_BTN_APPLY				= "STRING_BTN_APPLY";
	public static final String		STRING_BTN_CANCEL				= "STRING_BTN_CANCEL";
	public static final String		STRING_BTN_SELECTALL			= "STRING_BTN_SELECTALL";
	public static final String		STRING_BTN_OK					= "STRING_BTN_OK";
	public static final String		STRING_BTN_FORAID450			= "STRING_BTN_FORAID450";
	public static final String		STRING_BTN_FORAID500			= "STRING_BTN_FORAID500";
	public static final String		STRING_BTN_CLOSE				= "STRING_BTN_CLOSE";
	public static final String		STRING_BTN_DOWNLOAD				= "STRING_BTN_DOWNLOAD";
	public static final String		STRING_BTN_UPLOAD				= "STRING_BTN_UPLOAD";
	public static final String		STRING_BTN_REFERENCE			= "STRING_BTN_REFERENCE";
	public static final String		STRING_BTN_YES					= "STRING_BTN_YES";
	public static final String		STRING_BTN_NO					= "STRING_BTN_NO";
	public static final String		STRING_BTN_HELP					= "STRING_BTN_HELP";

	public static final String		STRING_TNN_KEYROOT				= "STRING_TNN_KEYROOT";
	public static final String		STRING_TNN_KEYDKC				= "STRING_TNN_KEYDKC";
	public static final String		STRING_TNN_KEYPATTERN			= "STRING_TNN_KEYPATTERN";

	public static final String		STRING_TAH_LDEV					= "STRING_TAH_LDEV";
	public static final String		STRING_TAH_ATTRIBUTE			= "STRING_TAH_ATTRIBUTE";
	public static final String		STRING_TAH_TYPE					= "STRING_TAH_TYPE";
	public static final String		STRING_TAH_CAPACITY				= "STRING_TAH_CAPACITY";
	public static final String		STRING_TAH_VTOCAREA				= "STRING_TAH_VTOCAREA";
	public static final String		STRING_TAH_ERRORLOCATION		= "STRING_TAH_ERRORLOCATION";
	public static final String		STRING_TAH_ERRORMESSAGE			= "STRING_TAH_ERRORMESSAGE";
	public static final String		STRING_TAH_ROWHEADER			= "STRING_TAH_ROWHEADER";

	public static final String		STRING_MNU_SETUPTODKC			= "STRING_MNU_SETUPTODKC";
	public static final String		STRING_MNU_FILECOPY				= "STRING_MNU_FILECOPY";
	public static final String		STRING_MNU_FILERENAME			= "STRING_MNU_FILERENAME";
	public static final String		STRING_MNU_FILEDELETE			= "STRING_MNU_FILEDELETE";
	public static final String		STRING_MNU_ATTRIBUTE			= "STRING_MNU_ATTRIBUTE";
	public static final String		STRING_MNU_READWRITE			= "STRING_MNU_READWRITE";
	public static final String		STRING_MNU_READONLY				= "STRING_MNU_READONLY";
	public static final String		STRING_MNU_PROTECT				= "STRING_MNU_PROTECT";
	public static final String		STRING_MNU_OPENEDITVTOC			= "STRING_MNU_OPENEDITVTOC";

	public static final String		STRING_DAT_NODATA				= "STRING_DAT_NODATA";
	public static final String		STRING_DAT_CULDEV				= "STRING_DAT_CULDEV";

	public static final String		STRING_OTH_JWSJARNAME			= "STRING_OTH_JWSJARNAME";
	public static final String		STRING_OTH_JWSSTARTNAME			= "STRING_OTH_JWSSTARTNAME";
	public static final String		STRING_OTH_JWSICON				= "STRING_OTH_JWSICON";
	public static final String		STRING_OTH_JWSLOGNAME			= "STRING_OTH_JWSLOGNAME";

	public static final String		STRING_OTH_SERIALNO				= "STRING_OTH_SERIALNO";

	// SETTING
	public static final String		SETTING_COM_FOCUSSAVED			= "SETTING_COM_FOCUSSAVED";
	/**
	 * Setting keys: their text is "ON" or empty, and the colour stored with them is only the
	 * default text colour.
	 */
	public static final String		SETTING_DLG_RESAZABLE			= "SETTING_DLG_RESAZABLE";
	public static final String		SETTING_SCL_ALLSELECT			= "SETTING_SCL_ALLSELECT";
	public static final String		SETTING_TAH_REORDER				= "SETTING_TAH_REORDER";
	public static final String		SETTING_MNU_VISIBLEICON			= "SETTING_MNU_VISIBLEICON";
	public static final String		SETTING_VTC_BEGINEDIT			= "SETTING_VTC_BEGINEDIT";
	public static final String		SETTING_TRH_ROWHEADER			= "SETTING_TRH_ROWHEADER";

	/**
	 * The one store shared by every method here, keyed by the constants above. getDefaultGuidance
	 * fills it and initGuidance replaces values in place, so the map reference itself is never
	 * reassigned.
	 */
	private static volatile HashMap	m_hshGuidance					= new HashMap(100);

	/**
	 * Runs at class load, so lookups return the built-in defaults even if initGuidance is never
	 * called.
	 */
	static
	{
		getDefaultGuidance();
	}

	/**
	 * Delegates straight to RJDGDGuidanceMaker.main with the same arguments.
	 */
	public static void main(String[] args)
	{
		RJDGDGuidanceMaker.main(args);
	}

	/**
	 * Holds no state of its own; every stored entry is static.
	 */
	protected RJDGDGuidanceManager()
	{
	}

	/*
	 * Replaces each default entry with the one supplied by the base controller, if any.
	 */
	public static void initGuidance()
	{
		// Holds the map's monitor for the whole loop, so other code that synchronizes on the map
		// waits until every entry has been handled.
		synchronized (m_hshGuidance)
		{
			RJDataControl clsApp = null;

			// With no base controller the lookup is skipped and every entry keeps its current
			// value.
			clsApp = RJDGDDataManager.getBaseControler();
			// Putting a value under a key that is already present is not a structural change to a
			// HashMap, so this loop can write into the map it is iterating without a
			// ConcurrentModificationException.
			for (String strKey : (Set<String>) m_hshGuidance.keySet())
			{
				RJDataWndInf clsWndInfoOld = (RJDataWndInf) m_hshGuidance.get(strKey);

				if (clsWndInfoOld != null)
				{
					// The current text and colour are passed to the lookup along with the key, so
					// a second call starts from whatever the first call stored.
					String strFldName = clsWndInfoOld.getGuidance();
					Color clrColor = clsWndInfoOld.getColor();

					RJDataWndInf clsWndInfoNew = null;

					if (clsApp != null)
					{
						// The product name passed here matches the one loadWinInf uses for the
						// defaults.
						clsWndInfoNew = RJCom.getWinInf(clsApp, "LDEV Guard", strKey, strFldName, clrColor);
					}

					// A null result keeps the old entry, so this pass never removes a key or
					// stores a null value.
					if (clsWndInfoNew == null)
					{
						clsWndInfoNew = clsWndInfoOld;
					}

					m_hshGuidance.put(strKey, clsWndInfoNew);
				}
			}
		}
	}

	/**
	 * Returns the stored entry, or null for an unknown key. It reads the map without taking the
	 * map's lock.
	 */
	public static RJDataWndInf getWinInf(String strKey)
	{
		RJDataWndInf clsWndInfo = null;

		clsWndInfo = (RJDataWndInf) m_hshGuidance.get(strKey);

		return clsWndInfo;
	}

	/**
	 * Returns null both for an unknown key and for an entry whose text is null, while an entry
	 * loaded with "" returns "". Example: getString(STRING_BTN_OK) gives "OK" until initGuidance
	 * replaces that entry.
	 */
	public static String getString(String strKey)
	{
		String strGuidance = null;
		RJDataWndInf clsWndInfo = null;

		clsWndInfo = getWinInf(strKey);
		if (clsWndInfo != null)
		{
			strGuidance = clsWndInfo.getGuidance();
		}

		return strGuidance;
	}

	/**
	 * Returns null for an unknown key. Example: getColor(COLOR_BACK_TITLE) gives RGB 0,0,153 from
	 * the defaults.
	 */
	public static Color getColor(String strKey)
	{
		Color clrColor = null;
		RJDataWndInf clsWndInfo = null;

		clsWndInfo = getWinInf(strKey);
		if (clsWndInfo != null)
		{
			clrColor = clsWndInfo.getColor();
		}

		return clrColor;
	}

	/**
	 * GuidanceOutputer is a non-static inner class, so creating one needs an instance of this
	 * class, and this method provides it.
	 */
	public GuidanceOutputer createOutputer()
	{
		return new GuidanceOutputer();
	}

	/**
	 * Static synchronized, so it holds the class lock rather than the map's lock. Each call puts a
	 * fresh entry under every key, which replaces anything initGuidance stored earlier.
	 */
	protected static synchronized void getDefaultGuidance()
	{
		Color clrColor = null;

		clrColor = DEFAULT_STRING_COLOR;

		// Colour entries carry "*" as their text. The Color argument is the value that getColor
		// returns.
		loadWinInf(COLOR_BACK_STANDARD, "*", new Color(192, 192, 192));
		loadWinInf(COLOR_BACK_TAB, "*", new Color(192, 192, 192));
		loadWinInf(COLOR_BACK_PANEL, "*", new Color(192, 192, 192));
		loadWinInf(COLOR_BACK_LABEL, "*", new Color(153, 153, 255));
		loadWinInf(COLOR_BACK_TITLE, "*", new Color(0, 0, 153));
		loadWinInf(COLOR_BACK_SELECTLINE, "*", new Color(10, 36, 106));
		// Entries with empty text, like this one, are left out by GuidanceOutputer unless show-all
		// mode is on.
		loadWinInf(COLOR_BACK_NOSELECTLINE, "", SystemColor.text);
		loadWinInf(COLOR_BACK_STANDARDLINE, "", SystemColor.window);

		loadWinInf(COLOR_FORE_REVERSE, "*", new Color(255, 255, 255));
		loadWinInf(COLOR_FORE_TAB, "*", clrColor);
		loadWinInf(COLOR_FORE_SELECTLINE, "*", new Color(255, 255, 255));
		loadWinInf(COLOR_FORE_NOSELECTLINE, "", SystemColor.textText);
		loadWinInf(COLOR_FORE_CHANGEDATA, "*", new Color(0, 0, 255));
		loadWinInf(COLOR_FORE_ERRORDATA, "*", new Color(128, 0, 64));
		loadWinInf(COLOR_FORE_LABEL, "*", new Color(255, 255, 255));
		loadWinInf(COLOR_FORE_TITLE, "*", clrColor);

		// Text entries all carry the default string colour, black.
		loadWinInf(STRING_STE_CANNOTGUARD, "Can't Guard", clrColor);
		loadWinInf(STRING_STE_READWRITE, "Read/Write", clrColor);
		loadWinInf(STRING_STE_READONLY, "Read Only", clrColor);
		loadWinInf(STRING_STE_PROTECT, "Protect", clrColor);
		loadWinInf(STRING_STE_PROCESSING, "Processing...", clrColor);

		loadWinInf(STRING_TTL_PPTABTITLE, "LDEV Guard", clrColor);
		loadWinInf(STRING_TTL_PPPANELTITLE, "LDEV Guard", clrColor);
		loadWinInf(STRING_TTL_KEYTREETITLE, "LDEV Guard Pattern", clrColor);
		loadWinInf(STRING_TTL_DETAILTITLE, "Detail", clrColor);
		loadWinInf(STRING_TTL_INPUTCUTITLE, "CU #", clrColor);
		loadWinInf(STRING_TTL_INPUTFILENAME, "Pattern Name", clrColor);
		loadWinInf(STRING_TTL_VTOCBEGIN, "Start (CC:HH)", clrColor);
		loadWinInf(STRING_TTL_VTOCEND, "End (CC:HH)", clrColor);
		loadWinInf(STRING_TTL_FILEPATH, "Upload File Path", clrColor);
		loadWinInf(STRING_DPT_INPUTFILENAME, "Enter Pattern Name", clrColor);
		loadWinInf(STRING_DPT_INPUTVTOC, "VTOC Area", clrColor);
		loadWinInf(STRING_DPT_SHOWERRORS, "LDEV Guard Error", clrColor);
		loadWinInf(STRING_DPT_EXTENDEDFILE, "Download/Upload Pattern File", clrColor);
		// These dialog titles are empty by default, so getString returns "" for them rather than
		// null.
		loadWinInf(STRING_DTL_INPUTFILENAME, "", clrColor);
		loadWinInf(STRING_DTL_INPUTVTOC, "", clrColor);
		loadWinInf(STRING_DTL_SHOWERRORS, "", clrColor);
		loadWinInf(STRING_DTL_WAITDIALOG, "LDEV Guard", clrColor);
		loadWinInf(STRING_DTL_FILEOPERATOR, "Download/Upload Pattern File", clrColor);
		loadWinInf(STRING_DTL_DOWNLOADDIR, "Choose Pattern File", clrColor);
		loadWinInf(STRING_DTL_UPLOADFILE, "Choose Pattern File", clrColor);

		loadWinInf(STRING_BTN_APPLY, "Apply", clrColor);
		loadWinInf(STRING_BTN_CANCEL, "Cancel", clrColor);
		loadWinInf(STRING_BTN_SELECTALL, "", clrColor);
		loadWinInf(STRING_BTN_OK, "OK", clrColor);
		loadWinInf(STRING_BTN_FORAID450, "Download/Upload", clrColor);
		loadWinInf(STRING_BTN_FORAID500, "Download/Upload", clrColor);
		loadWinInf(STRING_BTN_CLOSE, "Close", clrColor);
		loadWinInf(STRING_BTN_DOWNLOAD, "Download", clrColor);
		loadWinInf(STRING_BTN_UPLOAD, "Upload", clrColor);
		loadWinInf(STRING_BTN_REFERENCE, "Reference", clrColor);
		loadWinInf(STRING_BTN_YES, "Yes", clrColor);
		loadWinInf(STRING_BTN_NO, "No", clrColor);
		loadWinInf(STRING_BTN_HELP, "RAID500", clrColor);

		loadWinInf(STRING_TNN_KEYROOT, "Subsystem", clrColor);
		loadWinInf(STRING_TNN_KEYDKC, "Subsystem Pattern", clrColor);
		loadWinInf(STRING_TNN_KEYPATTERN, "Pattern Files", clrColor);
		loadWinInf(STRING_TAH_LDEV, "LDEV #", clrColor);
		loadWinInf(STRING_TAH_ATTRIBUTE, "Attribute", clrColor);
		loadWinInf(STRING_TAH_TYPE, "Type", clrColor);
		loadWinInf(STRING_TAH_CAPACITY, "Capacity", clrColor);
		loadWinInf(STRING_TAH_VTOCAREA, "VTOC (CC:HH)", clrColor);
		loadWinInf(STRING_TAH_ERRORLOCATION, "Location", clrColor);
		loadWinInf(STRING_TAH_ERRORMESSAGE, "Error Message", clrColor);
		loadWinInf(STRING_TAH_ROWHEADER, "No.", clrColor);
		loadWinInf(STRING_MNU_SETUPTODKC, "Use as Subsystem Pattern", clrColor);
		loadWinInf(STRING_MNU_FILECOPY, "Copy...", clrColor);
		loadWinInf(STRING_MNU_FILERENAME, "Rename...", clrColor);
		loadWinInf(STRING_MNU_FILEDELETE, "Delete", clrColor);
		loadWinInf(STRING_MNU_ATTRIBUTE, "Attribute", clrColor);
		loadWinInf(STRING_MNU_READWRITE, "Read/Write", clrColor);
		loadWinInf(STRING_MNU_READONLY, "Read Only", clrColor);
		loadWinInf(STRING_MNU_PROTECT, "Protect", clrColor);
		loadWinInf(STRING_MNU_OPENEDITVTOC, "VTOC...", clrColor);
		loadWinInf(STRING_DAT_NODATA, "-", clrColor);
		loadWinInf(STRING_DAT_CULDEV, "CU:LDEV = ", clrColor);
		loadWinInf(STRING_OTH_JWSJARNAME, "ldevguardjws", clrColor);
		loadWinInf(STRING_OTH_JWSSTARTNAME, "RJDGDStartupFileOperator", clrColor);
		loadWinInf(STRING_OTH_JWSICON, "LDEVGuard_On", clrColor);
		loadWinInf(STRING_OTH_JWSLOGNAME, "ldevguardjws.log", clrColor);
		loadWinInf(STRING_OTH_SERIALNO, "Serial Number:", clrColor);

		// Settings default either to "ON" or to an empty string.
		loadWinInf(SETTING_COM_FOCUSSAVED, "", clrColor);
		loadWinInf(SETTING_DLG_RESAZABLE, "", clrColor);
		loadWinInf(SETTING_SCL_ALLSELECT, "ON", clrColor);
		loadWinInf(SETTING_TAH_REORDER, "", clrColor);
		loadWinInf(SETTING_MNU_VISIBLEICON, "ON", clrColor);
		loadWinInf(SETTING_VTC_BEGINEDIT, "", clrColor);
		loadWinInf(SETTING_TRH_ROWHEADER, "", clrColor);
	}

	/**
	 * Every entry is built with the product name "LDEV Guard". A second call with the same key
	 * replaces the first entry.
	 */
	private static void loadWinInf(String strKey, String strName, Color clrColor)
	{
		RJDataWndInf clsWndInfo = null;

		clsWndInfo = new RJDataWndInf("LDEV Guard", strKey, strName, clrColor);
		m_hshGuidance.put(strKey, clsWndInfo);
	}

	/**
	 * Writes the shared static map rather than a per-instance copy, so its output reflects the
	 * latest initGuidance result.
	 */
	public class GuidanceOutputer
	{
		private static final String		CLASSNAME	= "RJDGDGuidanceManager.GuidanceOutputer";
		private RJDGDGuidanceManager	m_clsGuidance;
		/**
		 * False by default, so entries with empty text are left out. It is volatile so that a
		 * setOutputMode call from another thread is seen by the next output.
		 */
		private volatile boolean		m_bShowAll	= false;

		public GuidanceOutputer()
		{
			initInstance();
		}

		public void setOutputMode(boolean bShowAll)
		{
			m_bShowAll = bShowAll;
		}

		/**
		 * Writes one line per entry in ascending key order, using a writer with the platform
		 * default charset. Afterwards it closes that writer, which also closes the caller's
		 * stream. Write errors reach the caller, and errors while closing are ignored.
		 */
		public synchronized void output(OutputStream objOutputStream)
				throws IOException
		{
			BufferedWriter objBufferedWriter = null;

			Map hshGuidance = null;

			Iterator it = null;
			List lstKey = null;

			hshGuidance = m_hshGuidance;
			// Keys are copied and sorted before writing so that line order does not depend on the
			// map's hash order. The keys are Strings, so the sort is by their natural order.
			it = hshGuidance.keySet().iterator();
			lstKey = new ArrayList(0);
			while (it.hasNext())
			{
				lstKey.add(it.next());
			}

			Object[] objArrayKey = lstKey.toArray();
			Arrays.sort(objArrayKey);
			lstKey.removeAll(Collections.synchronizedCollection(lstKey));

			objBufferedWriter = null;
			try
			{
				OutputStreamWriter objOutputStreamWriter = null;
				RJDataWndInf clsWndInfo = null;
				String lineString = null;

				objOutputStreamWriter = new OutputStreamWriter(objOutputStream);
				objBufferedWriter = new BufferedWriter(objOutputStreamWriter);
				for (Object objKey : objArrayKey)
				{
					clsWndInfo = (RJDataWndInf) hshGuidance.get(objKey);

					if (clsWndInfo != null)
					{
						lineString = this.getLineString(clsWndInfo);
						// getLineString returns "" for a skipped entry, and this check writes
						// nothing for it.
						if (lineString != null && !lineString.equals(""))
						{
							objBufferedWriter.write(lineString);
							objBufferedWriter.newLine();
							// Flushing after every line pushes each entry to the stream as soon as
							// it is written.
							objBufferedWriter.flush();
						}
					}
				}
			}
			catch (IOException e)
			{
				throw e;
			}
			finally
			{
				// Closing the BufferedWriter also closes the wrapped OutputStreamWriter and,
				// through it, the caller's OutputStream.
				if (objBufferedWriter != null)
				{
					try
					{
						objBufferedWriter.close();
					}
					catch (Exception ex)
					{
					}
				}
			}
		}

		protected void finalize() throws Throwable
		{
			m_clsGuidance = null;
			super.finalize();
		}

		private void initInstance()
		{
			// Each outputer gets its own new manager instance, but the entries it writes still
			// come from the static map.
			m_clsGuidance = new RJDGDGuidanceManager();
		}

		/*
		 * Builds a tab-separated line "$product, $field, guidance, $r,g,b";
		 * entries with empty guidance are skipped unless all entries are shown.
		 */
		private String getLineString(RJDataWndInf clsWndInfo)
		{
			// Starts empty, so a skipped entry returns "".
			String line = "";

			if (clsWndInfo != null)
			{
				String fldName = null;
				String guidance = null;
				Color color = null;
				int red = 0;
				int green = 0;
				int blue = 0;
				String strColor = null;

				fldName = clsWndInfo.getFldName();
				guidance = clsWndInfo.getGuidance();
				color = clsWndInfo.getColor();
				// Expects every entry to have a colour; all default entries do. The three
				// components are joined as "r,g,b", for example "192,192,192".
				red = color.getRed();
				green = color.getGreen();
				blue = color.getBlue();
				strColor = new StringBuffer().append(red).append(",").append(green).append(",").append(blue).toString();

				// With show-all on, null or empty text becomes "" and the line is still built.
				// Otherwise guidance becomes null and the entry is dropped.
				if (guidance == null || guidance.equals(""))
				{
					if (m_bShowAll)
					{
						guidance = "";
					}
					else
					{
						guidance = null;
					}
				}

				if (guidance != null)
				{
					// Example: STRING_BTN_OK with the defaults gives "$LDEV Guard", "$" plus the
					// entry's field name, "OK" and "$0,0,0", joined by tabs.
					line = new StringBuffer()
							.append(line)
							.append("$")
							.append("LDEV Guard")
							.append("\t")
							.append("$")
							.append(fldName)
							.append("\t")
							.append(guidance)
							.append("\t")
							.append("$")
							.append(strColor)
							.toString();
				}
			}

			return line;
		}
	}
}

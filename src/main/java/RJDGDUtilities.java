/*
 * Static helpers for display values. Three converters map a device guard-level byte to a guidance
 * string, a colour or an icon. Each one switches on the same three guard constants, with a default
 * branch for every other value. Two more helpers format an int as fixed-width hex text and create
 * the default data sorter. main prints each conversion for the four guard constants and for 0xFF,
 * so the default branch can be checked by eye.
 */
import java.awt.Color;

import javax.swing.Icon;

/**
 * ユーティリティクラス。
 */
public class RJDGDUtilities {

	private static final String CLASSNAME = "RJDGDUtilities" ;

	public static void main ( String[] arg ) {

		System.out.println ( "Convert String **************************" ) ;
		System.out.println ( "Read/Write = '"     + convertToStringAttribute ( RJDGDDefine.GUARD_RW ) + "'" ) ;
		System.out.println ( "ReadOnly = '"       + convertToStringAttribute ( RJDGDDefine.GUARD_RO ) + "'" ) ;
		System.out.println ( "Protect = '"        + convertToStringAttribute ( RJDGDDefine.GUARD_PROTECT ) + "'" ) ;
		System.out.println ( "Can't Guard = '"    + convertToStringAttribute ( RJDGDDefine.GUARD_CANTGUARD ) + "'" ) ;
		System.out.println ( "others = '"         + convertToStringAttribute ( ( byte )0xFF ) + "'" ) ;

		System.out.println ( "Convert Color  **************************" ) ;
		System.out.println ( "Read/Write = '"     + convertToStringColorAttribute ( RJDGDDefine.GUARD_RW ) + "'" ) ;
		System.out.println ( "ReadOnly = '"       + convertToStringColorAttribute ( RJDGDDefine.GUARD_RO ) + "'" ) ;
		System.out.println ( "Protect = '"        + convertToStringColorAttribute ( RJDGDDefine.GUARD_PROTECT ) + "'" ) ;
		System.out.println ( "Can't Guard = '"    + convertToStringColorAttribute ( RJDGDDefine.GUARD_CANTGUARD ) + "'" ) ;
		System.out.println ( "others = '"         + convertToStringColorAttribute ( ( byte )0xFF ) + "'" ) ;

		System.out.println ( "Convert Icon   **************************" ) ;
		System.out.println ( "Read/Write = '"     + convertToIconAttribute ( RJDGDDefine.GUARD_RW ) + "'" ) ;
		System.out.println ( "ReadOnly = '"       + convertToIconAttribute ( RJDGDDefine.GUARD_RO ) + "'" ) ;
		System.out.println ( "Protect = '"        + convertToIconAttribute ( RJDGDDefine.GUARD_PROTECT ) + "'" ) ;
		System.out.println ( "Can't Guard = '"    + convertToIconAttribute ( RJDGDDefine.GUARD_CANTGUARD ) + "'" ) ;
		System.out.println ( "others = '"         + convertToIconAttribute ( ( byte )0xFF ) + "'" ) ;

	}

	/**
	 * デバイスのガードレベルを文字列に変換します。
	 * @param byteProtect デバイスのガードレベルコード。
	 * @return デバイスのガードレベルを示す文字列。
	 */
	public static String convertToStringAttribute( byte byteProtect ) {

		String strAttributeKey = null;

		// Only GUARD_RW, GUARD_RO and GUARD_PROTECT are recognised; every other byte, including 0
		// and 0xFF (-1 as a byte), maps to the cannot-guard key.
		switch(byteProtect) {
			case RJDGDDefine.GUARD_RW : strAttributeKey = "STRING_STE_READWRITE" ;
			      break ;
			case RJDGDDefine.GUARD_RO : strAttributeKey = "STRING_STE_READONLY" ;
			      break ;
			case RJDGDDefine.GUARD_PROTECT : strAttributeKey = "STRING_STE_PROTECT" ;
			      break ;
			default   : strAttributeKey = "STRING_STE_CANNOTGUARD" ;
			      break ;
		}

		// The key only selects the text; the displayed wording comes from RJDGDGuidanceManager.
		return RJDGDGuidanceManager.getString(strAttributeKey);


	}

	/**
	 * デバイスのガードレベルを色に変換します。
	 * @param byteProtect デバイスのガードレベルコード。
	 * @return デバイスのガードレベルを示す色。
	 */
	public static Color convertToStringColorAttribute( byte byteProtect ) {

		String strAttributeKey = null;

		// Preset result, kept when the looked-up colour has the same ARGB value as the default.
		Color colReturn = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;

		switch(byteProtect) {
			case RJDGDDefine.GUARD_RW : strAttributeKey = "STRING_STE_READWRITE" ;
			      break ;
			case RJDGDDefine.GUARD_RO : strAttributeKey = "STRING_STE_READONLY" ;
			      break ;
			case RJDGDDefine.GUARD_PROTECT : strAttributeKey = "STRING_STE_PROTECT" ;
			      break ;
			default   : strAttributeKey = "STRING_STE_CANNOTGUARD" ;
			      break ;
		}
		Color _color = RJDGDGuidanceManager.getColor(strAttributeKey);
		// Colours are compared by getRGB, so a different Color object with the same ARGB value
		// still counts as the default.
		if(_color.getRGB() != RJDGDGuidanceManager.DEFAULT_STRING_COLOR.getRGB()){

			colReturn = _color;

		}

		return colReturn;

	}

	/**
	 * デバイスのガードレベルをアイコンに変換します。
	 * @param byteProtect デバイスのガードレベルコード。
	 * @return デバイスのガードレベルを示すアイコン。
	 */
	public static Icon convertToIconAttribute( byte byteProtect ) {

		String strImageKey = null;

		switch(byteProtect) {
			case RJDGDDefine.GUARD_RW : strImageKey = RJDGDIconManager.LDEV_READWRITE_ICON ;
			      break ;
			case RJDGDDefine.GUARD_RO : strImageKey = RJDGDIconManager.LDEV_READONLY_ICON ;
			      break ;
			case RJDGDDefine.GUARD_PROTECT : strImageKey = RJDGDIconManager.LDEV_PROTECT_ICON ;
			      break ;
			// Any byte other than the three guard constants gets the disabled icon.
			default   : strImageKey = RJDGDIconManager.LDEV_DISABLED_ICON ;
			      break ;
		}

		return RJDGDIconManager.getIcon(strImageKey);

	}

	/**
	 * 要求処理結果コードを表示用文字列に変換します。
	 * @param intErrorCode 要求処理結果コード。
	 * @return 表示用文字列。
	 */
	public static String convertToHexString(int intErrorCode, int intAmount)
	{
		// Uses upper-case hex digits by default.
		return convertToHexString(intErrorCode, intAmount, true);
	}

	/**
	 * 要求処理結果コードを表示用文字列に変換します。
	 * @param intErrorCode 要求処理結果コード。
	 * @return 表示用文字列。
	 */
	public static String convertToHexString(int intErrorCode, int intAmount, boolean blnToUpperCase)
	{
		String _strAppend = "";
		String _str       = "";
		String _strExport = "";

		// Builds intAmount zeros as left padding, so the later cut always has enough characters
		// when the hex text is shorter than intAmount.
		for(int _i = 0; _i < intAmount; _i++) {

			_strAppend += "0";

		}

		_str += _strAppend;
		// A negative code gives its eight-digit two's-complement form, for example -1 gives
		// "ffffffff".
		_str += Integer.toHexString(intErrorCode);

		if(blnToUpperCase){

			_strExport = _str.toUpperCase();

		} else {

			_strExport = _str.toLowerCase();

		}

		int _intLength = _strExport.length();

		// Keeps the last intAmount characters. For 0x1F with width 4: "0000" + "1f" becomes
		// "00001F", then "001F". If the hex is longer than the width, high digits are dropped:
		// 0x1234 with width 2 gives "34".
		_strExport = _strExport.substring(_intLength-intAmount, _intLength);

		return _strExport;

	}

	/**
	 * データソータを作成します。
	 * @return データソータ。
	 */
	public static RJDGDDataSorter createDataSorter() {
		// Each call returns a new sorter instance.
		return new RJDGDDefaultDataSorter();
	}
}

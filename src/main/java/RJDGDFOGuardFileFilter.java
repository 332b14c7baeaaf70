/*
 * Chooser filter that shows every entry that is not a regular file, such as a directory, so the
 * user can still move between folders. A regular file is shown only when its name ends with
 * RJDGDDefine.GUARD_FILE_EXTENSION.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

//=============================================================================
// class
//=============================================================================

public class RJDGDFOGuardFileFilter extends FileFilter {
//=============================================================================
// define
//=============================================================================
/* ------------------------------------------------------------------------- */
	/** クラス名						*/
	private static final String CLASSNAME = 
								"RJDGDFOGuardFileFilter";

//=============================================================================
// public
//=============================================================================
/* ======================================================================= */
	/**
	 * インスタンスを構築する。
	 */
	public RJDGDFOGuardFileFilter( ) {
	}

/* ======================================================================= */
	/**
	 * 受け容れ可能性を返す
	 *
	 * @param objFile ファイル
	 * @return boolean 結果
	 */
	public boolean accept(File objFile) {
		boolean 	flag;
		String		name;

		flag = false;
		// endsWith compares case-sensitively, so a name whose ending differs only in letter case
		// is hidden.
		name = objFile.getName( );
		
		// 通常ファイル以外は無条件に許可する。
		// 拡張子が gad のファイルは許可する。
		if( !objFile.isFile( ) || name.endsWith( RJDGDDefine.GUARD_FILE_EXTENSION ) ) {
			flag = true;
		}
		return flag;
	}

/* ======================================================================= */
	/**
	 * ファイルフィルタの概要を返す
	 *
	 * @return String 概要
	 */
	public String getDescription( ) {
		// Fixed label shown in the chooser's list of filters.
		return "LDEV Guard Pattern Files (*.gad)";
	}

}
